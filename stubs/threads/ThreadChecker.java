// Stand-in for CameraX's Threads.checkMainThread.
package threads;

import android.os.Looper;

public class ThreadChecker {
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
