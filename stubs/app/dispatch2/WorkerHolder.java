// Stand-in for CameraX's CameraX: its scheduler thread and camera executor.
package app.dispatch2;

import android.os.HandlerThread;
import java.util.concurrent.Executor;

public class WorkerHolder {
    public final HandlerThread thread;
    public final Executor executor;

    public WorkerHolder(HandlerThread thread, Executor executor) {
        this.thread = thread;
        this.executor = executor;
    }
}
