// Stand-in for an unidentified guard that cancels its pending job handle.
package runtime;

import jobs.TaskStatus;

public class TimeoutGuard {
    public Handle handle;
    public Object pending;

    public static class Handle {
        public final TaskStatus status = new TaskStatus();

        public void cancel() {
            status.cancelled = true;
        }
    }
}
