// Stand-in for Firebase Auth's TokenRefresher: schedules the refresh runnable for its app, with its Logger.
package app.authtoken;

import android.util.Log;
import app.async.DispatchRunnable;

public class AuthLogger {
    public static final Logger logger = new Logger("TokenRefresher");
    public final DispatchRunnable refresher;

    public AuthLogger(String appName) {
        refresher = new DispatchRunnable(this, appName);
    }

    public static class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void debug(String message) {
            Log.d(tag, message);
        }
    }
}
