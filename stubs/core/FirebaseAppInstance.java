// Stand-in for FirebaseApp: the apps by name.
package core;

import java.util.HashMap;

public class FirebaseAppInstance {
    public static final HashMap<String, FirebaseAppInstance> apps = new HashMap<>();
    public final String name;

    /**
     * Silently replaces an app of the same name, unlike FirebaseApp.initializeApp, which throws.
     */
    public FirebaseAppInstance(String name) {
        this.name = name;
        apps.put(name, this);
    }

    public static FirebaseAppInstance forName(String name) {
        FirebaseAppInstance app = apps.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. ");
        }
        return app;
    }
}
