// Stand-in for CameraX's SurfaceOutputImpl: its surface and the listener told when it must close.
package processing;

import android.view.Surface;
import functional.Callback;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class OutputSurface {
    public final Surface surface;
    public final AtomicReference<Callback<Object>> listener = new AtomicReference<>();
    public boolean closed;

    public OutputSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface obtainSurface(Executor executor, Callback<Object> listener) {
        this.listener.set(value -> executor.execute(() -> listener.accept(value)));
        return surface;
    }

    public void close() {
        closed = true;
    }
}
