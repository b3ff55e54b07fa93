// Stand-in for the Cloud Firestore service behind the gRPC channel: it holds documents by path
// ("rooms/a/messages/m1") and answers each call from them.
package app.remote;

import app.model.FirestoreErrorCode;
import app.model.FirestoreException;
import app.proto.AggregationBuilder;
import app.proto.CommitRequest;
import app.proto.CommitResponse;
import app.proto.Write;
import app.proto.DefaultResponse;
import app.proto.QueryRequest;
import app.proto.StructuredQuery;
import app.rpc.RpcMethod;
import app.store.ListenerRegistration;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirestoreBackend {
    public final Map<String, Map<String, Object>> documents = new TreeMap<>();
    public final Set<Runnable> listeners = new CopyOnWriteArraySet<>();

    public void changed() {
        listeners.forEach(Runnable::run);
    }

    public ListenerRegistration listen(Runnable listener) {
        listeners.add(listener);
        listener.run();
        return () -> listeners.remove(listener);
    }

    public Call newCall(RpcMethod method) {
        return new Call(method.spec.fullMethodName);
    }

    public synchronized Map<String, Map<String, Object>> query(String parent, StructuredQuery query) {
        String base = parent.substring(parent.indexOf("/documents") + "/documents".length());
        String prefix = (base.isEmpty() ? "" : base.substring(1) + "/") + query.collectionId + "/";
        Map<String, Map<String, Object>> found = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            String path = document.getKey();
            // Only direct children of the collection match, and allDescendants is ignored, unlike
            // Firestore, where it widens the query to every nested collection with that id.
            boolean matches = path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0;
            for (Map.Entry<String, Object> filter : query.filters.entrySet()) {
                matches &= Objects.equals(field(document.getValue(), filter.getKey()), filter.getValue());
            }
            if (matches) {
                found.put(path, document.getValue());
            }
        }
        return found;
    }

    private static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value;
    }

    synchronized Object answer(String method, Object request) throws FirestoreException {
        if (method.equals("google.firestore.v1.Firestore/RunAggregationQuery")) {
            QueryRequest aggregate = (QueryRequest) request;
            Collection<Map<String, Object>> found = query(aggregate.parent, aggregate.aggregationQuery.structuredQuery).values();
            DefaultResponse response = new DefaultResponse();
            for (AggregationBuilder aggregation : aggregate.aggregationQuery.aggregations) {
                response.result.put(aggregation.alias, aggregate(aggregation, found));
            }
            return response;
        }
        if (method.equals("google.firestore.v1.Firestore/Commit")) {
            return commit((CommitRequest) request);
        }
        throw new FirestoreException("Method not found: " + method, FirestoreErrorCode.UNIMPLEMENTED);
    }

    // All writes or none: a verify fails the commit when its document is no longer as it was read.
    private CommitResponse commit(CommitRequest request) throws FirestoreException {
        int prefix = request.database.length() + 11;
        for (Write write : request.writes) {
            // Compares the stored data with the write's data, where Firestore checks the verify's
            // precondition instead, such as the document's update time.
            if (write.verify && !Objects.equals(documents.get(write.name.substring(prefix)), write.update)) {
                throw new FirestoreException("the stored version does not match the required base version", FirestoreErrorCode.FAILED_PRECONDITION);
            }
        }
        for (Write write : request.writes) {
            if (!write.verify) {
                documents.compute(write.name.substring(prefix), (path, old) -> write.update);
            }
        }
        changed();
        return new CommitResponse();
    }

    // A sum stays a long while every value is integral; an average of no numbers is null.
    private static Object aggregate(AggregationBuilder aggregation, Collection<Map<String, Object>> found) {
        if (aggregation.count != null) {
            return (long) found.size();
        }
        String path = aggregation.sum != null ? aggregation.sum.field.fieldPath : aggregation.average.field.fieldPath;
        long longSum = 0;
        double sum = 0;
        int numbers = 0;
        boolean integral = true;
        for (Map<String, Object> data : found) {
            Object value = field(data, path);
            if (value instanceof Number) {
                numbers++;
                sum += ((Number) value).doubleValue();
                longSum += ((Number) value).longValue();
                integral &= value instanceof Long || value instanceof Integer;
            }
        }
        if (aggregation.sum != null) {
            // The long sum wraps on overflow here; Firestore returns a double when an integer sum
            // would overflow.
            return integral ? (Object) longSum : (Object) sum;
        }
        return numbers == 0 ? null : sum / numbers;
    }

    public interface Listener {
        void onMessage(Object message);

        void onClose(Exception error);
    }

    // A gRPC ClientCall; the request is answered when the call is half-closed.
    public class Call {
        private final String method;

        Call(String method) {
            this.method = method;
        }

        /**
         * Answers at once on the calling thread; a gRPC ClientCall needs start and a sent message
         * first and reports to its listener later.
         */
        public void halfClose(Object request, Listener listener) {
            Object response;
            try {
                response = answer(method, request);
            } catch (FirestoreException e) {
                listener.onClose(e);
                return;
            }
            listener.onMessage(response);
            listener.onClose(null);
        }
    }
}
