// Stand-in for CameraX's EncodeException.
package encoder;

public class EncodeError extends Exception {
    public EncodeError(String message) {
        super(message);
    }
}
