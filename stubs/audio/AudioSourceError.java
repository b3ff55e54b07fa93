// Stand-in for CameraX's AudioSourceAccessException.
package audio;

public class AudioSourceError extends Exception {
    public AudioSourceError(String message) {
        super(message);
    }
}
