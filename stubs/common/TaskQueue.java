// Stand-in for ML Kit's TaskQueue: runs its tasks one at a time, each on the executor it came with.
package common;

import com.google.android.gms.common.internal.I_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskQueue {
    public final AtomicReference<Thread> activeThread = new AtomicReference<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private boolean running;

    public synchronized void submit(Executor executor, Runnable task) {
        pending.add(() -> executor.execute(() -> {
            I_2.l(activeThread.getAndSet(Thread.currentThread()) == null);
            try {
                task.run();
            } finally {
                activeThread.set(null);
                next();
            }
        }));
        if (!running) {
            next();
        }
    }

    private synchronized void next() {
        Runnable task = pending.poll();
        running = task != null;
        if (task != null) {
            task.run();
        }
    }
}
