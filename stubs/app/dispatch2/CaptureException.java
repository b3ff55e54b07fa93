// Stand-in for CameraX's ImageCaptureException, under the name that TypedHolder uses.
package app.dispatch2;

public class CaptureException extends camera.ImageConversionException {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
