/*
 * Runs one Firestore operation chosen by code. Code 17 only registers the callback as a
 * snapshots-in-sync listener on the client and returns without any reply. Every other code treats
 * callback as a LoadCallback, blocks on the matching Firestore task, and then either answers
 * success with null or passes the exception to ErrorLogger.
 */
package dispatch;

import app.bundle.BundleLoader;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import app.errors.ErrorLogger;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import app.client.QueryClient;

/**
 * cloud_firestore's plain Firestore calls, merged by code: 18 clearPersistence, 19 disableNetwork,
 * 20 setLoggingEnabled, 22 enableNetwork, 23 waitForPendingWrites, 24 terminate; and the Firestore
 * SDK's 17, FirestoreClient.addSnapshotsInSyncListener.
 */
public class ApiTask implements Runnable {
    public final int code;
    public final Object argument;
    public final Object callback;

    public ApiTask(int code, Object argument, Object callback) {
        this.code = code;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public void run() {
        // For this code, argument is the client and callback is the listener, so the LoadCallback
        // cast below must not run.
        if (code == 17) {
            ((QueryClient) argument).addSnapshotsInSyncListener((EventListener) callback);
            return;
        }
        LoadCallback callback = (LoadCallback) this.callback;
        try {
            if (code == 20) {
                FirebaseFirestore.setLoggingEnabled((Boolean) argument);
            } else {
                FirebaseFirestore firestore = BundleRegistry.instanceFor((BundleLoader) argument);
                // Codes without their own branch fall through to waitForPendingWrites, so 23 and
                // any other unlisted code except 20 end up there.
                Tasks.await(code == 18 ? firestore.clearPersistence() : code == 19 ? firestore.disableNetwork()
                        : code == 22 ? firestore.enableNetwork() : code == 24 ? firestore.terminate() : firestore.waitForPendingWrites());
            }
            callback.success(null);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }
}
