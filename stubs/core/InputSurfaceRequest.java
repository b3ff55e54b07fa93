// Stand-in for CameraX's SurfaceRequest: the surface provided for it and its listeners.
package core;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class InputSurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    public Surface surface;
    public Consumer<Object> releaseListener;
    public Runnable cancelListener;

    public InputSurfaceRequest(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
    }

    public void onCancelled(Executor executor, Runnable listener) {
        cancelListener = () -> executor.execute(listener);
    }

    /**
     * Replaces any earlier surface, whereas SurfaceRequest reports a second call to its listener
     * as already provided.
     */
    public void provideSurface(Surface surface, Executor executor, Consumer<Object> listener) {
        this.surface = surface;
        releaseListener = result -> executor.execute(() -> listener.accept(result));
    }
}
