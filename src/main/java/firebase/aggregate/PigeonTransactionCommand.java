package firebase.aggregate;

/** cloud_firestore's PigeonTransactionCommand: type 1 update, 2 set, 3 delete. */
public class PigeonTransactionCommand extends DocumentReferenceRequest {
    /**
     * Defaults to 0, which matches none of the types 1 to 3.
     */
    public int type;
}
