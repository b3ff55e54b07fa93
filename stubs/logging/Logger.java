// Stand-in for Firestore's util.Logger; level 1 is debug, 2 warn.
package logging;

import android.util.Log;

public class Logger {
    public static void log(int level, String tag, String format, Object... args) {
        Log.println(level == 1 ? Log.DEBUG : Log.WARN, "Firestore",
                String.format("(25.1.3) [%s]: %s", tag, String.format(format, args)));
    }
}
