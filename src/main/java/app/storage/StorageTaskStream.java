/*
 * Streams a task's failures to an event sink. onListen attaches a FailureHandler that is bound to
 * this handler and to the sink, and onCancel marks the shared lock as released. buildEvent packs
 * the app name and the exception's converted error details into a single map for those events.
 */
package app.storage;

import app.dispatch.FailureHandler;
import app.streams.EventStreamSink;
import app.streams.Setter;
import com.google.android.gms.tasks.Task;
import java.util.HashMap;

/** firebase_storage's TaskStateChannelStreamHandler. */
public class StorageTaskStream implements Setter {
    public final ImageWriterLock lock = new ImageWriterLock();
    public final Task<?> task;
    public final String appName;

    public StorageTaskStream(Task<?> task, String appName) {
        this.task = task;
        this.appName = appName;
    }

    @Override
    public void onListen(Object arguments, EventStreamSink events) {
        task.addOnFailureListener(new FailureHandler(this, events, 1));
    }

    @Override
    public void onCancel() {
        lock.release();
    }

    public HashMap<String, Object> buildEvent(Object snapshot, Exception exception) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("appName", appName);
        event.put("error", app.conversion.ProtoConverter.toError(exception).details);
        return event;
    }
}
