// Stand-in for androidx.core's ActivityRecreator: ActivityThread's performStopActivity, found by reflection.
package app.recreate;

import android.os.IBinder;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Method performStopActivityWithReason = find(IBinder.class, boolean.class, String.class);
    public static Method performStopActivity = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... types) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
