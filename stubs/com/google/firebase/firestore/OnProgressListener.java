// Stand-in for Firestore's OnProgressListener (of a LoadBundleTask).
package com.google.firebase.firestore;

public interface OnProgressListener {
    void onProgress(Object progress);
}
