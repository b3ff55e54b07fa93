// Stand-in for Firebase's FirebaseApp, under its own name: the default app.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp extends app.firebase.FirebaseAppInstance {
    public FirebaseApp(Context context) {
        super("[DEFAULT]", context);
    }
}
