// Stand-in for Firestore's AsyncQueue.DelayedTask: the queue, the scheduled future and the task.
package holders;

public class ValueHolder {
    public final Object tertiary;
    public Object secondary;
    public final Object primary;

    public ValueHolder(Object queue, Runnable task) {
        tertiary = queue;
        primary = task;
    }

    public void markDone() {
        secondary = null;
    }
}
