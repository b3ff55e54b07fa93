// Stand-in for Firebase Storage's StorageRegistrar.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import l4.r_2;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, r_2 container) {
        return new FirebaseStorage((FirebaseApp) container.get(FirebaseApp.class));
    }
}
