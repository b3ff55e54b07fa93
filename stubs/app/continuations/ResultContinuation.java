// Stand-in for the continuation of Firestore's Datastore.commit.
package app.continuations;

import app.remote.QueryServiceContext;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class ResultContinuation implements Continuation<Object, Object> {
    public ResultContinuation(QueryServiceContext datastore, int kind) {
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        // Returns the response as is, while Firestore converts it into mutation results.
        return task.getResult();
    }
}
