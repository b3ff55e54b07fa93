// Stand-in for the CameraX task that a FutureCallback runs once its future succeeds.
package capture;

import java.util.concurrent.FutureTask;

public class CaptureTask extends FutureTask<Void> {
    public CaptureTask(Runnable runnable) {
        super(runnable, null);
    }
}
