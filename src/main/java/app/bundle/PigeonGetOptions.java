package app.bundle;

/** cloud_firestore's Pigeon get options: the indexes of the source and the server timestamp behaviour. */
public class PigeonGetOptions {
    /**
     * Both fields are enum ordinals, read through values()[index]. An index out of range throws.
     */
    public int source;
    public int timestampBehavior;
}
