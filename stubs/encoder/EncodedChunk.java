// Stand-in for CameraX's EncodedData.
package encoder;

public class EncodedChunk {
    public final boolean keyFrame;
    public boolean closed;

    public EncodedChunk(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    public void close() {
        closed = true;
    }
}
