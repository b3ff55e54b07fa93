// Stand-in for Firestore's TransactionRunner on its last attempt.
package app.dispatch4;

import app.concurrent.ExecutorProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class TransactionRunner {
    public final Object queue;
    public final Object resultSource = new TaskCompletionSource<Object>();

    public TransactionRunner(ExecutorProvider queue) {
        this.queue = queue;
    }

    public void fail(Task<?> task) {
        ((TaskCompletionSource<?>) resultSource).setException(task.getException());
    }
}
