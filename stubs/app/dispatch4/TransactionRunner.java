// Stand-in for Firestore's TransactionRunner on its last attempt.
package app.dispatch4;

import app.concurrent.ExecutorProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TransactionRunner {
    public final Object queue;
    public final TaskCompletionSource<Object> resultSource = new TaskCompletionSource<>();

    public TransactionRunner(ExecutorProvider queue) {
        this.queue = queue;
    }

    public void fail(Task<?> task) {
        resultSource.setException(task.getException());
    }
}
