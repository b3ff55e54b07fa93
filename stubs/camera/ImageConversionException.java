// Stand-in for CameraX's ImageCaptureException.
package camera;

public class ImageConversionException extends Exception {
    /**
     * This stub carries no error code, which CameraX's ImageCaptureException takes as its first
     * argument.
     */
    public ImageConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
