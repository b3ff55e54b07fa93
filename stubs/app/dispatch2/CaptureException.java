// Stand-in for CameraX's ImageCaptureException.
package app.dispatch2;

public class CaptureException extends Exception {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
