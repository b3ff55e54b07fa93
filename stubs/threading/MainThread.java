// Stand-in for an unidentified singleton: a main-thread handler.
package threading;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static MainThread instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainThread get() {
        if (instance == null) {
            instance = new MainThread();
        }
        return instance;
    }
}
