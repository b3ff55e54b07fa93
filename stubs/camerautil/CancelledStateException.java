// Stand-in for CameraX's SurfaceRequest.RequestCancelledException.
package camerautil;

public class CancelledStateException extends RuntimeException {
    public CancelledStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
