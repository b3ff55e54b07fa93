// Stand-in for CameraX's Logger, under the name that TaskRunnable uses.
package utils;

import android.util.Log;

public class Logger extends logging.ErrorLogger {
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
