// Stand-in for CameraX's encoder surface listener and the encoder that takes the surface.
package video;

import android.view.Surface;

public class EncoderCallback {
    public final Owner owner = new Owner();

    public static class Owner {
        public Surface surface;

        public void setSurface(Surface surface) {
            this.surface = surface;
        }
    }
}
