package webview;

import android.os.Handler;
import android.os.Looper;
import app.dispatch.TaskDispatcher;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * webview_flutter's instance manager: the instances known to both sides by identifier. Collected
 * instances are released on the Dart side every delayMs.
 */
public class ReferenceTracker {
    public boolean finalized;
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<Object, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, Object> weakInstances = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final Object listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable cleanupTask = new TaskDispatcher(this, 15);
    public final long delayMs = 3000;

    public ReferenceTracker(Object listener) {
        this.listener = listener;
        // The first cleanup is queued here, delayMs (3000 ms) after construction, on the main
        // looper.
        handler.postDelayed(cleanupTask, delayMs);
    }
}
