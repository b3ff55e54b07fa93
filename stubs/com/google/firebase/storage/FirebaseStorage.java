// Stand-in for Firebase Storage's FirebaseStorage.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    public final FirebaseApp a;

    public FirebaseStorage(FirebaseApp app) {
        this.a = app;
    }
}
