package app.bundle;

/** cloud_firestore's Pigeon form of a Firestore instance: its app and database. */
public class BundleLoader {
    public String appName;
    /**
     * Both fields are passed unchanged to FirebaseFirestore.getInstance by
     * BundleRegistry.instanceFor.
     */
    public String databaseURL;
}
