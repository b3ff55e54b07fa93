// Stand-in for CameraX's RGBA_8888 ImageProxy.
package camera;

import java.nio.ByteBuffer;

public class ProcessedImage {
    public final int width;
    public final int height;
    public ByteBuffer pixels;

    public ProcessedImage(int width, int height, ByteBuffer pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public void close() {
        pixels = null;
    }
}
