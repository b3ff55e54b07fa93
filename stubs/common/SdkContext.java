// Stand-in for ML Kit's MlKitContext, which ML Kit's init provider sets up with the application; Settings is its component type.
package common;

import android.app.AppGlobals;
import android.content.Context;

public final class SdkContext extends settings.Settings {
    private static final SdkContext INSTANCE = new SdkContext();

    /**
     * Never throws, unlike ML Kit's getInstance, which fails before its context is initialized.
     */
    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppGlobals.getInitialApplication();
    }
}
