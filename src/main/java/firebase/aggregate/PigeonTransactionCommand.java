package firebase.aggregate;

/** cloud_firestore's Pigeon PigeonTransactionCommand: a write of a batch; type 1 update, 2 set, 3 delete. */
public class PigeonTransactionCommand extends SurfaceRef {
    public int type;
}
