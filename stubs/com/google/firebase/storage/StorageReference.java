// Stand-in for Firebase Storage's StorageReference.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {
    public final Uri uri;
    public final FirebaseStorage b;

    public StorageReference(Uri uri, FirebaseStorage storage) {
        this.uri = uri;
        this.b = storage;
    }

    public Uri b() {
        return uri;
    }
}
