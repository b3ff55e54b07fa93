// Stand-in for CameraX's DualSurfaceProcessor.
package dual;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import processing.SurfaceProcessor;

public class DualSurfaceProcessor extends SurfaceProcessor {
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;

    public DualSurfaceProcessor(Handler glHandler) {
        super(glHandler);
    }
}
