// Stand-in for Firestore's util.Logger: 1 is DEBUG, 2 WARN; debug lines only at debug level.
package logging;

import android.util.Log;

public class Logger {
    public static int level = 2;

    public static boolean isLoggable() {
        return level <= 1;
    }

    public static void log(int logLevel, String tag, String format, Object... args) {
        if (logLevel >= level) {
            Log.println(logLevel == 1 ? Log.DEBUG : Log.WARN, "Firestore",
                    String.format("(25.1.3) [%s]: %s", tag, String.format(format, args)));
        }
    }
}
