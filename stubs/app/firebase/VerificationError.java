// Stand-in for FirebaseException.
package app.firebase;

public class VerificationError extends Exception {
    public VerificationError(String message) {
        super(message);
    }
}
