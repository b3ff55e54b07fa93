// Stand-in for FirebaseApp, under the name Storage and Auth's token refresher use.
package app.firebase;

import android.content.Context;

public class FirebaseAppInstance extends core.FirebaseAppInstance {
    public final Context context;
    public boolean deleted;

    public FirebaseAppInstance(String name, Context context) {
        super(name);
        this.context = context;
    }

    public static FirebaseAppInstance getInstance(String name) {
        return (FirebaseAppInstance) forName(name);
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
