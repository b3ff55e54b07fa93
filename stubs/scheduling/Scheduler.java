// Stand-in for Firestore's AsyncQueue: its delayed tasks, used from the thread that made it.
package scheduling;

import java.util.ArrayList;

public class Scheduler {
    public final Thread thread = Thread.currentThread();
    public final ArrayList<Object> delayedTasks = new ArrayList<>();

    public void verify() {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("INTERNAL ASSERTION FAILED: We are running on the wrong thread");
        }
    }
}
