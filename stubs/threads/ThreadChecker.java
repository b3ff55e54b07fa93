// Stand-in for CameraX's Threads.checkMainThread, under both of its names.
package threads;

import android.os.Looper;
import preconditions.StateCheck;

public class ThreadChecker {
    public static void checkMainThread() {
        StateCheck.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }

    public static void check() {
        checkMainThread();
    }
}
