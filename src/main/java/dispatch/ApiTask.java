package dispatch;

import app.bundle.BundleLoader;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import app.errors.ErrorLogger;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * cloud_firestore's plain Firestore calls, merged by code: 18 clearPersistence, 19 disableNetwork,
 * 20 setLoggingEnabled, 22 enableNetwork, 23 waitForPendingWrites, 24 terminate.
 */
public final class ApiTask implements Runnable {
    public final int code;
    public final Object argument;
    public final LoadCallback callback;

    public ApiTask(int code, Object argument, LoadCallback callback) {
        this.code = code;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (code == 20) {
                FirebaseFirestore.setLoggingEnabled((Boolean) argument);
            } else {
                FirebaseFirestore firestore = BundleRegistry.instanceFor((BundleLoader) argument);
                Tasks.await(code == 18 ? firestore.clearPersistence() : code == 19 ? firestore.disableNetwork()
                        : code == 22 ? firestore.enableNetwork() : code == 24 ? firestore.terminate() : firestore.waitForPendingWrites());
            }
            callback.success(null);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }
}
