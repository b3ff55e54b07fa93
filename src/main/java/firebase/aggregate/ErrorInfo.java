/*
 * A RuntimeException that carries an error code and arbitrary details alongside its message, all
 * fixed at construction.
 */
package firebase.aggregate;

/** webview_flutter_android's AndroidWebKitError. */
public class ErrorInfo extends RuntimeException {
    public final String code;
    public final Object details;

    public ErrorInfo(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
