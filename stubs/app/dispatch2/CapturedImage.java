// Stand-in for CameraX's ImageProxy as an AutoCloseable.
package app.dispatch2;

public class CapturedImage extends ImageFrame implements AutoCloseable {
}
