// Stand-in for Firestore's FirebaseFirestoreException.Code.
package app.model;

public enum FirestoreErrorCode {
    INTERNAL,
    UNAVAILABLE,
    UNIMPLEMENTED
}
