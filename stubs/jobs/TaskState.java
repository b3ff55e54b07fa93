// Stand-in for an unidentified job state: its enter action, source and key.
package jobs;

import kotlin.jvm.internal.Ref;

public class TaskState {
    public final Runnable enterAction;
    public final Ref.ObjectRef<Object> source = new Ref.ObjectRef<>();
    private final Object key;

    public TaskState(Runnable enterAction, Object key) {
        this.enterAction = enterAction;
        this.key = key;
    }

    public Object key() {
        return key;
    }
}
