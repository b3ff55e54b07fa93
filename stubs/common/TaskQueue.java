// Stand-in for ML Kit's TaskQueue: runs its tasks one at a time, each on the executor it came with.
package common;

import app.async.DispatchRunnable;
import app.helpers.StringHelper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskQueue extends StringHelper {
    public final AtomicReference<Thread> activeThread = new AtomicReference<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean running;

    public TaskQueue() {
        holder = activeThread;
    }

    public synchronized void submit(Executor executor, Runnable task) {
        pending.add(() -> executor.execute(new DispatchRunnable(23, this, task)));
        if (!running) {
            release();
        }
    }

    @Override
    public synchronized void release() {
        Runnable task = pending.poll();
        running = task != null;
        if (task != null) {
            task.run();
        }
    }
}
