// Stand-in for Firestore's GrpcCallProvider: the task of its channel and the queue it uses.
package app.util;

import app.executor.ExecutorProvider;
import com.google.android.gms.tasks.Task;

public class ContinuationPair {
    public final Task<?> channelTask;
    public final ExecutorProvider executorProvider;
    public final Object task;
    public final Object provider;

    public ContinuationPair(Task<?> channelTask, ExecutorProvider executorProvider) {
        this.channelTask = channelTask;
        this.executorProvider = executorProvider;
        this.task = channelTask;
        this.provider = executorProvider;
    }
}
