package camera.messages;

import android.app.Activity;
import androidx.lifecycle.t_2;

/** camera_android_camerax's ProxyLifecycleProvider: the registrar's Activity as lifecycle owner. */
public class ActivityLifecycleOwner implements t_2 {
    public final Activity activity;

    /**
     * Held strongly; this owner keeps the Activity reachable as long as it lives.
     */
    public ActivityLifecycleOwner(Activity activity) {
        this.activity = activity;
    }
}
