// Stand-in for Firebase's FirebaseApp.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public final Context context;

    public FirebaseApp(Context context) {
        this.context = context;
    }
}
