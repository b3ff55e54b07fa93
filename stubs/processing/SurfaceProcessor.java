// Stand-in for CameraX's DefaultSurfaceProcessor and its renderer, whose GL thread is the handler's.
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler handler;
    public final Executor executor;
    public final Renderer renderer;
    public final List<PendingRequest> pendingRequests = new ArrayList<>();
    public final Map<Object, Surface> outputSurfaces = new LinkedHashMap<>();
    public int inputSurfaceCount;

    public SurfaceProcessor(Handler glHandler) {
        handler = glHandler;
        executor = glHandler::post;
        renderer = new Renderer(glHandler.getLooper().getThread());
    }

    /**
     * Draws nothing; CameraX's processor renders each frame to its output surfaces and takes
     * pending snapshots.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
    }

    public static class Renderer {
        /**
         * Starts true; CameraX's renderer stays uninitialized until init.
         */
        public final AtomicBoolean initialized = new AtomicBoolean(true);
        public final Thread glThread;
        public final int textureId = 1;
        public final int primaryTextureId = 2;
        public final int secondaryTextureId = 3;
        public final List<Surface> outputs = new ArrayList<>();

        Renderer(Thread glThread) {
            this.glThread = glThread;
        }

        public void registerOutputSurface(Surface surface) {
            outputs.add(surface);
        }
    }
}
