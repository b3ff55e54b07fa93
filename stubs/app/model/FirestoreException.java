// Stand-in for Firestore's FirebaseFirestoreException.
package app.model;

public class FirestoreException extends Exception {
    public final FirestoreErrorCode code;

    public FirestoreException(String message, FirestoreErrorCode code) {
        super(message);
        this.code = code;
    }
}
