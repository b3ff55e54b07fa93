// Stand-in for CameraX's Logger.
package utils;

import android.util.Log;

public class Logger {
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
