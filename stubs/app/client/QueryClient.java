// Stand-in for Firestore's FirestoreClient.
package app.client;

import app.bundle.BundleReader;
import app.concurrent.ExecutorProvider;
import app.model.NamedQuery;
import app.remote.FirestoreBackend;
import app.remote.QueryServiceContext;
import app.store.ProgressTask;
import com.google.firebase.firestore.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.json.JSONObject;

public class QueryClient extends app.query.QueryClient {
    public final ExecutorProvider queue;
    public final QueryServiceContext.Serializer serializer;
    public final FirestoreBackend backend;
    public final HashSet<EventListener> snapshotsInSyncListeners = new HashSet<>();
    public final Map<String, NamedQuery> namedQueries = new HashMap<>();
    public boolean terminated;

    public QueryClient(QueryServiceContext datastore, FirestoreBackend backend) {
        super(datastore);
        this.queue = datastore.asyncQueue;
        this.serializer = datastore.serializer;
        this.backend = backend;
    }

    public void ensureRunning() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public void addSnapshotsInSyncListener(EventListener listener) {
        // Registers and fires the first event on the caller's thread with no terminated check,
        // unlike Firestore, which checks and does this on its async queue.
        snapshotsInSyncListeners.add(listener);
        listener.onEvent(null, null);
    }

    public void loadBundle(BundleReader reader, ProgressTask task) {
        // Loads on the caller's thread with no terminated check, unlike Firestore, which checks
        // and loads on its async queue.
        try {
            JSONObject metadata = reader.nextElement().getJSONObject("metadata");
            int total = metadata.getInt("totalDocuments");
            long bytes = metadata.getLong("totalBytes");
            int loaded = 0;
            for (JSONObject element = metadata; element != null; element = reader.nextElement()) {
                JSONObject document = element.optJSONObject("document");
                if (document != null) {
                    synchronized (backend) {
                        backend.documents.put(reader.path(document), reader.fields(document));
                    }
                    loaded++;
                }
                JSONObject named = element.optJSONObject("namedQuery");
                if (named != null) {
                    JSONObject query = named.getJSONObject("bundledQuery");
                    synchronized (namedQueries) {
                        namedQueries.put(named.getString("name"), new NamedQuery(backend, query.getString("parent"), reader.query(query.getJSONObject("structuredQuery"))));
                    }
                }
                task.setProgress(new ProgressTask.Progress(loaded, total, reader.bytesRead, bytes, "running"));
            }
            task.setProgress(new ProgressTask.Progress(loaded, total, reader.bytesRead, bytes, "success"));
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
