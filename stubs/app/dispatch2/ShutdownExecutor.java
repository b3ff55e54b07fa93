// Stand-in for CameraX's CameraExecutor: a thread pool, shut down under its lock.
package app.dispatch2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShutdownExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service = Executors.newFixedThreadPool(1);

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            service.execute(command);
        }
    }
}
