// Stand-in for the processors' lambda that releases an input surface once the camera is done with it.
package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.function.Consumer;

public class SurfaceReleaseListener implements Consumer<Object> {
    private final SurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public SurfaceReleaseListener(SurfaceProcessor processor, Object request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
