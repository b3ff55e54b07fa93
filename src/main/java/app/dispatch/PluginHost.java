/*
 * Pairs a Firestore instance with a Handler bound to the main looper, so work can be posted onto
 * the main thread.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.firestore.FirebaseFirestore;

/** cloud_firestore's TransactionStreamHandler. */
public final class PluginHost {
    public final FirebaseFirestore instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PluginHost(FirebaseFirestore instance) {
        this.instance = instance;
    }
}
