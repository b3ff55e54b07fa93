// Stand-in for ML Kit's MlKitException.
package app.mlkit;

public class MlKitException extends Exception {
    public final int code;

    public MlKitException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
