// Stand-in for CameraX's Logger.
package logging;

import android.util.Log;

public class ErrorLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
