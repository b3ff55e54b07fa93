// Stand-in for Firestore's ExponentialBackoff: when the last attempt started.
package executors;

public class TimedRunnable {
    public long startTime;
}
