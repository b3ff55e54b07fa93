// The firebase_messaging plugin's holder of the application context.
package messaging;

import android.content.Context;

public class ContextHolder {
    /**
     * Static; it reads as null until something assigns it.
     */
    public static Context applicationContext;
}
