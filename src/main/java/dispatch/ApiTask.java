package dispatch;

import app.bundle.BundleLoader;
import app.bundle.BundleRegistry;
import app.bundle.LoadCallback;
import app.errors.ErrorLogger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * cloud_firestore's plain Firestore calls, merged by code: 18 clearPersistence, 19 disableNetwork,
 * 20 setLoggingEnabled, 22 enableNetwork, 23 waitForPendingWrites, 24 terminate. Each answers null.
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
                Task<Void> task;
                switch (code) {
                    case 18:
                        task = firestore.clearPersistence();
                        break;
                    case 19:
                        task = firestore.disableNetwork();
                        break;
                    case 22:
                        task = firestore.enableNetwork();
                        break;
                    case 24:
                        task = firestore.terminate();
                        break;
                    default:
                        task = firestore.waitForPendingWrites();
                        break;
                }
                Tasks.await(task);
            }
            callback.success(null);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }
}
