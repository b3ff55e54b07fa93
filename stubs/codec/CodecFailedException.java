// Stand-in for CameraX's ImageUtil.CodecFailedException.
package codec;

public class CodecFailedException extends Exception {
    public CodecFailedException(String message) {
        super(message);
    }
}
