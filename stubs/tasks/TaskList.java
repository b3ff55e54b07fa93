// Stand-in for CameraX's combo CameraCaptureCallback, which holds the callbacks it combines.
package tasks;

import java.util.ArrayList;
import java.util.List;

public final class TaskList extends Task {
    public final List<Task> callbacks;

    public TaskList(List<Task> callbacks) {
        this.callbacks = new ArrayList<>(callbacks);
    }
}
