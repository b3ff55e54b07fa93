// Stand-in for CameraX's ImageProxy: an image held in memory as planes.
package app.dispatch2;

import java.nio.ByteBuffer;

public class ImageFrame implements ClosableResource {
    public final Plane[] planes;
    public boolean closed;

    public ImageFrame(Plane... planes) {
        this.planes = planes;
    }

    public Plane[] getPlanes() {
        return planes;
    }

    @Override
    public void close() {
        closed = true;
    }

    public static class Plane {
        public final ByteBuffer buffer;
        public final int rowStride;
        public final int pixelStride;

        public Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
