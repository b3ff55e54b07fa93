// Stand-in for Firebase Storage's UploadTask: its token providers (q auth, r App Check) and its reference l.
package com.google.firebase.storage;

import app.firebase.FirebaseAppInstance;
import java.util.function.Supplier;

public class D_2 {
    public final Supplier<String> q;
    public final Supplier<String> r;
    public final Reference l;

    public D_2(Reference reference, Supplier<String> authProvider, Supplier<String> appCheckProvider) {
        this.l = reference;
        this.q = authProvider;
        this.r = appCheckProvider;
    }

    // StorageReference (b is its FirebaseStorage).
    public static class Reference {
        public final Storage b;

        public Reference(Storage storage) {
            this.b = storage;
        }
    }

    // FirebaseStorage (a is its app).
    public static class Storage {
        public final FirebaseAppInstance a;

        public Storage(FirebaseAppInstance app) {
            this.a = app;
        }
    }
}
