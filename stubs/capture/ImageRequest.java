// Stand-in for CameraX's ProcessingNode packet: an image with its format and rotation.
package capture;

public final class ImageRequest {
    public final int format;
    public final Object image;
    public final int rotation;

    public ImageRequest(int format, Object image, int rotation) {
        this.format = format;
        this.image = image;
        this.rotation = rotation;
    }
}
