// Stand-in for CameraX's SafeCloseImageReaderProxy over an isolated reader: the size of the images it gives.
package camera;

import android.util.Size;

public class ImageBuffer {
    public final Size size;

    public ImageBuffer(Size size) {
        this.size = size;
    }

    /**
     * This does nothing here; CameraX's closes the underlying reader.
     */
    public void close() {
    }
}
