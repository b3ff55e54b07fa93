/*
 * Immutable triple of an app's name, its Pigeon options and its data-collection flag, set by the
 * startup worker as its task's result.
 */
package app.core;

/** firebase_core's answer to initializeApp. */
public class FirebaseResult {
    public final String name;
    public final FirebaseOptionsData options;
    public final boolean isAutomaticDataCollectionEnabled;

    public FirebaseResult(String name, FirebaseOptionsData options, boolean isAutomaticDataCollectionEnabled) {
        this.name = name;
        this.options = options;
        this.isAutomaticDataCollectionEnabled = isAutomaticDataCollectionEnabled;
    }
}
