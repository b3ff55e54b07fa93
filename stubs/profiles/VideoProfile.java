// Stand-in for CameraX's VideoProfileProxy.
package profiles;

public class VideoProfile {
    public final int width;
    public final int height;

    public VideoProfile(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
