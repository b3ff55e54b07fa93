// Stand-in for CameraX's ImageProxy: a frame's size and bytes (JPEG, or YUV_420_888 packed as I420).
package camera;

public class ImageFrame {
    public final int width;
    public final int height;
    public byte[] data;

    public ImageFrame(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void close() {
        data = null;
    }
}
