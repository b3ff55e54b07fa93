package camera.messages;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

/** camera_android_camerax's ProxyLifecycleProvider: the lifecycle of the registrar's Activity. */
public class ActivityLifecycleOwner implements t_2, Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public ActivityLifecycleOwner(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private void handle(Activity from, Lifecycle.Event event) {
        if (from == activity) {
            state = event.getTargetState();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handle(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        handle(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        handle(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        handle(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        handle(activity, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        handle(activity, Lifecycle.Event.ON_DESTROY);
        if (activity == this.activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }
}
