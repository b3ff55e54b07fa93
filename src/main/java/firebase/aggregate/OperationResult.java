package firebase.aggregate;

/** cloud_firestore's FlutterFirebaseFirestoreTransactionResult: the transaction's failure, if any. */
public class OperationResult {
    public final Exception error;

    public OperationResult(Exception error) {
        this.error = error;
    }
}
