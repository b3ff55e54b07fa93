/*
 * Holds the exception that an operation ended with, set once at construction.
 */
package firebase.aggregate;

/** cloud_firestore's FlutterFirebaseFirestoreTransactionResult. */
public class OperationResult {
    public final Exception error;

    public OperationResult(Exception error) {
        this.error = error;
    }
}
