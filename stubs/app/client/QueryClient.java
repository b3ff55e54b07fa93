// Stand-in for Firestore's FirestoreClient with its queue, its EventManager's snapshots-in-sync
// listeners and its SyncEngine's bundle loading (into the backend, as this stand-in has no cache).
package app.client;

import app.bundle.BundleReader;
import app.concurrent.ExecutorProvider;
import app.remote.FirestoreBackend;
import app.remote.QueryServiceContext;
import app.store.ProgressTask;
import com.google.firebase.firestore.EventListener;
import java.util.HashSet;
import java.util.Set;
import org.json.JSONObject;

public class QueryClient extends app.query.QueryClient {
    public final ExecutorProvider queue;
    public final QueryServiceContext.Serializer serializer;
    public final FirestoreBackend backend;
    public final Set<EventListener> snapshotsInSyncListeners = new HashSet<>();
    public boolean terminated;

    public QueryClient(QueryServiceContext datastore, FirestoreBackend backend, ExecutorProvider queue) {
        super(datastore);
        this.queue = queue;
        this.serializer = datastore.serializer;
        this.backend = backend;
    }

    public void ensureRunning() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }

    public void addSnapshotsInSyncListener(EventListener listener) {
        snapshotsInSyncListeners.add(listener);
        listener.onEvent(null, null);
    }

    public void loadBundle(BundleReader reader, ProgressTask task) {
        try {
            JSONObject metadata = reader.nextElement().getJSONObject("metadata");
            int total = metadata.getInt("totalDocuments");
            long totalBytes = metadata.getLong("totalBytes");
            int loaded = 0;
            task.setProgress(new ProgressTask.Progress(0, total, reader.bytesRead, totalBytes, "running"));
            for (JSONObject element = reader.nextElement(); element != null; element = reader.nextElement()) {
                JSONObject document = element.optJSONObject("document");
                if (document != null) {
                    synchronized (backend) {
                        backend.documents.put(reader.path(document.getString("name")), reader.decodeFields(document.optJSONObject("fields")));
                    }
                    task.setProgress(new ProgressTask.Progress(++loaded, total, reader.bytesRead, totalBytes, "running"));
                }
            }
            task.setProgress(new ProgressTask.Progress(loaded, total, reader.bytesRead, totalBytes, "success"));
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
