// Stand-in for CameraX's ImageProxy as a closeable resource.
package app.dispatch2;

public interface ClosableResource {
    void close();
}
