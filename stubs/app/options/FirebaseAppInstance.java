// Stand-in for Firebase's FirebaseApp as initializeApp makes it: an app registered by name, with its options.
package app.options;

import android.content.Context;

public class FirebaseAppInstance extends com.google.firebase.FirebaseApp {
    public final AppOptions options;
    public boolean dataCollectionDefaultEnabled = true;

    private FirebaseAppInstance(Context context, String name, AppOptions options) {
        super(name, context);
        this.options = options;
    }

    public static FirebaseAppInstance initialize(Context context, AppOptions options, String name) {
        return new FirebaseAppInstance(context, name, options);
    }
}
