package app.bundle;

import com.google.firebase.firestore.FirebaseFirestore;

/** cloud_firestore's lookup of the Firestore instance that a Pigeon app names. */
public final class BundleRegistry {
    /**
     * app must not be null. Its two fields are passed as they stand to pick the instance.
     */
    public static FirebaseFirestore instanceFor(BundleLoader app) {
        return FirebaseFirestore.getInstance(app.appName, app.databaseURL);
    }
}
