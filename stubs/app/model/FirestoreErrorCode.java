// Stand-in for Firestore's FirebaseFirestoreException.Code.
package app.model;

public enum FirestoreErrorCode {
    INTERNAL,
    NOT_FOUND,
    UNAVAILABLE,
    UNIMPLEMENTED,
    FAILED_PRECONDITION
}
