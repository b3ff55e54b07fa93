// Stand-in for a second throttled executor: the permits of its tasks in flight.
package executors;

public class ReleasingRunnable extends Semaphored {
    public ReleasingRunnable(int maximumConcurrency) {
        super(maximumConcurrency);
    }
}
