// Stand-in for CameraX's SafeCloseImageReaderProxy.safeClose.
package app.dispatch2;

public class Releasable {
    public boolean closed;

    public void release() {
        closed = true;
    }
}
