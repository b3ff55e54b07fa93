// Stand-in for ImageWriter.OnImageReleasedListener as CameraX's compat layer takes it.
package camera;

import android.media.ImageWriter;

public interface ReleasedImageListener {
    void onImageReleased(ImageWriter writer);
}
