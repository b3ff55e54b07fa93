// Stand-in for ML Kit's MlKitException.
package errors;

public class ModelException extends Exception {
    public ModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
