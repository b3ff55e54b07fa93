// Stand-in for CameraX's ImageCaptureException, under the name that DispatchRunnable uses.
package app.dispatch2;

public class CaptureResult extends CaptureException {
    public CaptureResult(String message, Throwable cause) {
        super(message, cause);
    }
}
