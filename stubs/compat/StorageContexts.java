// Stand-in for AndroidX core's ContextCompat.
package compat;

import android.content.Context;
import android.os.Build;

public class StorageContexts {
    public static Context createDeviceProtectedStorageContext(Context context) {
        return Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null;
    }
}
