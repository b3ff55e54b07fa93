// Stand-in for Firebase's FirebaseApp: an initialised app's name, options and context.
package app.options;

import android.content.Context;

public class FirebaseAppInstance {
    public final Context context;
    public final String name;
    public final AppOptions options;
    public boolean dataCollectionDefaultEnabled = true;

    private FirebaseAppInstance(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseAppInstance initialize(Context context, AppOptions options, String name) {
        return new FirebaseAppInstance(context, name, options);
    }
}
