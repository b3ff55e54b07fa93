// Stand-in for Firestore's Datastore: its serializer, its channel to the backend and its queue.
package app.remote;

import app.executor.ExecutorProvider;
import app.mutations.Mutation;
import app.mutations.VerifyMutation;
import app.proto.StructuredQuery;
import app.proto.Write;
import app.query.ClientHolder;
import app.util.ContinuationPair;
import com.google.android.gms.tasks.Tasks;
import java.util.Set;
import proto.QueryTargetProto;

public class QueryServiceContext {
    public static final Set<String> allowedHeaders = Set.of("date", "x-google-backends", "x-google-netmon-label", "x-google-service",
            "x-google-gfe-request-trace");
    public final Serializer serializer;
    public final AggregationRunner runner;
    public final ExecutorProvider asyncQueue;
    public final ExecutorProvider workerQueue;

    public QueryServiceContext(String databaseName, FirestoreBackend backend, ExecutorProvider asyncQueue) {
        serializer = new Serializer(databaseName);
        this.asyncQueue = asyncQueue;
        this.workerQueue = asyncQueue;
        runner = new AggregationRunner(new ContinuationPair(Tasks.forResult(backend), asyncQueue), asyncQueue);
    }

    // RemoteSerializer, for "projects/{project}/databases/{database}".
    public static class Serializer {
        public final String databaseName;

        public Serializer(String databaseName) {
            this.databaseName = databaseName;
        }

        /**
         * Every mutation goes out as update data with only a verify flag; the real serializer also
         * writes deletes, field masks, transforms and preconditions.
         */
        public Write encode(Mutation mutation) {
            String name = databaseName + "/documents/" + mutation.key;
            return new Write(name, mutation.value, mutation instanceof VerifyMutation);
        }

        public QueryTargetProto encodeTarget(ClientHolder target) {
            int slash = target.path.lastIndexOf('/');
            String parent = databaseName + "/documents" + (slash < 0 ? "" : "/" + target.path.substring(0, slash));
            return new QueryTargetProto(parent, new StructuredQuery(target.path.substring(slash + 1), target.filters));
        }
    }
}
