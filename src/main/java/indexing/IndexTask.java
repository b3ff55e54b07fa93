/*
 * Applies one index-manager request to the app's Firestore instance and then answers success with
 * null. Enabling and disabling set indexAutoCreation, and deleting all indexes clears
 * indexConfiguration.
 */
package indexing;

import app.bundle.BundleLoader;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import com.google.firebase.firestore.FirebaseFirestore;
import dispatch.aggregateTypes.PersistenceCacheIndexManagerRequest;

/** cloud_firestore's persistenceCacheIndexManagerRequest worker (kind 10). */
public final class IndexTask implements Runnable {
    public final BundleLoader app;
    public final Object request;
    public final LoadCallback callback;
    public final int kind;

    public IndexTask(BundleLoader app, Object request, LoadCallback callback, int kind) {
        this.app = app;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        FirebaseFirestore firestore = BundleRegistry.instanceFor(app);
        // The request must be a PersistenceCacheIndexManagerRequest. Another type throws
        // ClassCastException and null throws NullPointerException, and either one leaves run
        // before the callback is answered.
        switch ((PersistenceCacheIndexManagerRequest) request) {
            case ENABLE_INDEX_AUTO_CREATION:
                firestore.indexAutoCreation = true;
                break;
            case DISABLE_INDEX_AUTO_CREATION:
                firestore.indexAutoCreation = false;
                break;
            case DELETE_ALL_INDEXES:
                firestore.indexConfiguration = null;
                break;
        }
        callback.success(null);
    }
}
