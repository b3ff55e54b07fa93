// Stand-in for Firestore's AsyncQueue: one worker thread that runs the delayed tasks.
package queue;

import app.dispatch.TaskDispatcher;
import holders.ValueHolder;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorProvider {
    private volatile Thread thread;
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
        thread = new Thread(r, "FirestoreWorker");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Ignores the timer kind, which Firestore's AsyncQueue keeps with each delayed task for lookup
     * by timer.
     */
    public ValueHolder schedule(TimerKind kind, long delayMs, Runnable task) {
        ValueHolder delayed = new ValueHolder(this, task);
        delayed.secondary = executor.schedule(new TaskDispatcher(delayed, 10), delayMs, TimeUnit.MILLISECONDS);
        return delayed;
    }

    public void checkThread() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("We are running on the wrong thread");
        }
    }
}
