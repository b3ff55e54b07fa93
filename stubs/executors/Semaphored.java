// Stand-in for Firestore's ThrottledForwardingExecutor: the permits of its tasks in flight.
package executors;

import java.util.concurrent.Semaphore;

public class Semaphored {
    public final Semaphore semaphore;

    public Semaphored(int maximumConcurrency) {
        semaphore = new Semaphore(maximumConcurrency);
    }
}
