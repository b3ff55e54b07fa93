// Stand-in for an unidentified job and its current state.
package jobs;

public class ScheduledTask {
    public TaskState state;
    public final Runnable onStateChanged;

    public ScheduledTask(Runnable onStateChanged) {
        this.onStateChanged = onStateChanged;
    }
}
