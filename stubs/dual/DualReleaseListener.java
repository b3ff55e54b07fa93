// Stand-in for DualSurfaceProcessor's input surface release lambda.
package dual;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import processing.SurfaceReleaseListener;

public class DualReleaseListener extends SurfaceReleaseListener {
    public DualReleaseListener(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        super(processor, null, texture, surface);
    }
}
