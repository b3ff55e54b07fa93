// Stand-in for CameraX's VideoProfileProxy.
package profiles;

public class Format2 {
    public final int width;
    public final int height;

    public Format2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
