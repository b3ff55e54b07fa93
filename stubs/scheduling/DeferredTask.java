// Stand-in for an unidentified task that runs its action when executed.
package scheduling;

public class DeferredTask {
    public final Runnable action;

    public DeferredTask(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
