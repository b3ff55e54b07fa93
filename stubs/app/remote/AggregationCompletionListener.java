// Stand-in for the listener of Firestore's FirestoreChannel.runRpc: once the call exists, it sends
// the request and completes the source with the one response or the failure.
package app.remote;

import app.model.FirestoreErrorCode;
import app.model.FirestoreException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AggregationCompletionListener implements OnCompleteListener<Object>, FirestoreBackend.Listener {
    public final TaskCompletionSource<Object> source;
    public final Object request;

    public AggregationCompletionListener(AggregationRunner runner, TaskCompletionSource<Object> source, Object request, int kind) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void onComplete(Task<Object> task) {
        ((FirestoreBackend.Call) task.getResult()).halfClose(request, this);
    }

    @Override
    public void onMessage(Object message) {
        source.setResult(message);
    }

    @Override
    public void onClose(Exception error) {
        if (error != null) {
            source.setException(error);
        } else if (!source.getTask().isComplete()) {
            source.setException(new FirestoreException("Received onClose with status OK, but no message.", FirestoreErrorCode.INTERNAL));
        }
    }
}
