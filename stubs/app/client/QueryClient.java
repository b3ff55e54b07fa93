// Stand-in for Firestore's FirestoreClient: its queue, snapshots-in-sync listeners and bundle
// loading (into the backend, as there is no cache).
package app.client;

import app.bundle.BundleReader;
import app.concurrent.ExecutorProvider;
import app.remote.FirestoreBackend;
import app.remote.QueryServiceContext;
import app.store.ProgressTask;
import com.google.firebase.firestore.EventListener;
import java.util.HashSet;
import org.json.JSONObject;

public class QueryClient extends app.query.QueryClient {
    public final ExecutorProvider queue;
    public final QueryServiceContext.Serializer serializer;
    public final FirestoreBackend backend;
    public final HashSet<EventListener> snapshotsInSyncListeners = new HashSet<>();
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
            ProgressTask.Progress progress = new ProgressTask.Progress(metadata.getInt("totalDocuments"), metadata.getLong("totalBytes"));
            task.setProgress(progress);
            for (JSONObject element = reader.nextElement(); element != null; element = reader.nextElement()) {
                JSONObject document = element.optJSONObject("document");
                if (document != null) {
                    synchronized (backend) {
                        backend.documents.put(reader.path(document), reader.fields(document));
                    }
                    task.setProgress(progress = progress.next(progress.documentsLoaded + 1, reader.bytesRead, "running"));
                }
            }
            task.setProgress(progress.next(progress.documentsLoaded, reader.bytesRead, "success"));
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
