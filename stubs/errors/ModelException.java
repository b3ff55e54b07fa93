// Stand-in for ML Kit's MlKitException.
package errors;

public class ModelException extends app.mlkit.MlKitException {
    public ModelException(String message, Throwable cause) {
        super(13, message, cause);
    }
}
