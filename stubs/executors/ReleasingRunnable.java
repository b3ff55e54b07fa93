// Stand-in for a second throttled executor: the permits of its tasks in flight.
package executors;

import java.util.concurrent.Semaphore;

public class ReleasingRunnable {
    public final Semaphore semaphore;

    public ReleasingRunnable(int maximumConcurrency) {
        semaphore = new Semaphore(maximumConcurrency);
    }
}
