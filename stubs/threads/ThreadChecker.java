// Stand-in for CameraX's Threads.checkMainThread.
package threads;

import android.os.Looper;
import preconditions.StateCheck;

public class ThreadChecker {
    public static void check() {
        StateCheck.checkState("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }
}
