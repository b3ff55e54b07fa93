// Stand-in for androidx.core's AppOpsManagerCompat.
package appops;

import android.app.AppOpsManager;
import android.content.Context;

public final class OpsCompat {
    public static String opString(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int checkOp(AppOpsManager appOpsManager, String op, String packageName) {
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }
}
