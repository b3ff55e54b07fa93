package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** firebase_core's plugin: the application context, and the custom auth domain of each app. */
public class FirebaseCore {
    /**
     * This map is static, so it is shared by all plugin instances. It is keyed by app name, and a
     * name with no entry gives a null authDomain in InitTask kind 2.
     */
    public static final Map<String, String> customAuthDomains = new HashMap<>();
    public final Context context;

    public FirebaseCore(Context context) {
        this.context = context;
    }
}
