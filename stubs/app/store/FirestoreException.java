// Stand-in for Firestore's FirebaseFirestoreException.
package app.store;

import app.model.FirestoreErrorCode;

public class FirestoreException extends app.model.FirestoreException {
    public FirestoreException(String message, FirestoreErrorCode code) {
        super(message, code);
    }
}
