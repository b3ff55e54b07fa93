// Stand-in for AndroidX core's ContextCompat.
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class StorageContexts extends compat.StorageContexts {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Passes flags unchecked, unlike ContextCompat, which requires an exported flag.
        context.registerReceiver(receiver, filter, flags);
    }
}
