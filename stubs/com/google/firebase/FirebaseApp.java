// Stand-in for Firebase's FirebaseApp, under its own name: an app registered by name, the default one from a context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp extends app.firebase.FirebaseAppInstance {
    public FirebaseApp(Context context) {
        this("[DEFAULT]", context);
    }

    public FirebaseApp(String name, Context context) {
        super(name, context);
    }
}
