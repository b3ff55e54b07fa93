// Stand-in for an unidentified job queue; dispatch hands a job to its consumer.
package jobs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.function.Consumer;

public class TaskQueue {
    public final HashSet<ScheduledTask> activeTasks = new HashSet<>();
    public final HashSet<ScheduledTask> pendingTasks = new HashSet<>();
    public final HashMap<Object, ScheduledTask> tasksByKey = new HashMap<>();
    public final Consumer<ScheduledTask> consumer;

    public TaskQueue(Consumer<ScheduledTask> consumer) {
        this.consumer = consumer;
    }

    public void dispatch(ScheduledTask task) {
        consumer.accept(task);
    }
}
