// Stand-in for an R8-merged lambda; kind 19 runs the session's next step.
package tasks;

import runtime.SessionTask;

public class ScheduledFunction implements Runnable {
    private final Object target;

    public ScheduledFunction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((SessionTask.Session) target).step.run();
    }
}
