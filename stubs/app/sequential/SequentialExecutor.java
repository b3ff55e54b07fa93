// Stand-in for Guava's SequentialExecutor: runs its tasks one at a time, in order, on the executor it wraps.
package app.sequential;

import app.async.DispatchRunnable;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public final Executor executor;
    public final DispatchRunnable worker = new DispatchRunnable(this);
    public int state = 1;
    public long runCount;

    public SequentialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        long oldRunCount;
        synchronized (queue) {
            queue.add(task);
            if (state == 4 || state == 3) {
                return;
            }
            oldRunCount = runCount;
            state = 2;
        }
        try {
            executor.execute(worker);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                if ((state == 1 || state == 2) && queue.removeLastOccurrence(task)) {
                    state = 1;
                }
            }
            throw t;
        }
        synchronized (queue) {
            if (runCount == oldRunCount && state == 2) {
                state = 3;
            }
        }
    }
}
