// Stand-in for firebase-auth's FirebaseAuthException.
package errors;

public class ServiceException extends Exception {
    public final String errorCode;

    public ServiceException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
