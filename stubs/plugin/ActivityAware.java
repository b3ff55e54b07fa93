// Stand-in for Flutter's ActivityAware: a plugin told of the activity that shows the engine.
package plugin;

import android.app.Activity;

public interface ActivityAware {
    void onAttachedToActivity(Activity activity);

    void onDetachedFromActivity();
}
