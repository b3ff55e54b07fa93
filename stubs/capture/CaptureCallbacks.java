// Stand-in for CameraX's TakePictureRequest: the app's executor, the on-disk and in-memory callbacks.
package capture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;
import results.ResultHolder;

public class CaptureCallbacks {
    public final Executor executor;
    public final ResultHolder resultHolder;
    public final Consumer<Object> inMemoryCallback;

    public CaptureCallbacks(Executor executor, ResultHolder resultHolder, Consumer<Object> inMemoryCallback) {
        this.executor = executor;
        this.resultHolder = resultHolder;
        this.inMemoryCallback = inMemoryCallback;
    }
}
