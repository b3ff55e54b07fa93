package app.core;

/** firebase_core's Pigeon form of an app's options. */
public class FirebaseOptionsData {
    public String apiKey;
    public String appId;
    public String messagingSenderId;
    public String projectId;
    /**
     * This is filled from FirebaseCore.customAuthDomains, not from the app's own options.
     */
    public String authDomain;
    public String databaseUrl;
    public String storageBucket;
    public String trackingId;
}
