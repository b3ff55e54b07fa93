// Stand-in for the continuation of Firestore's Datastore.commit: the commit's results, or its failure.
package app.continuations;

import app.proto.CommitResponse;
import app.remote.QueryServiceContext;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class ResultContinuation implements Continuation<Object, Object> {
    private final QueryServiceContext datastore;

    public ResultContinuation(QueryServiceContext datastore, int kind) {
        this.datastore = datastore;
    }

    @Override
    public Object then(Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        CommitResponse response = (CommitResponse) task.getResult();
        List<Long> results = new ArrayList<>();
        for (int i = 0; i < response.writeResults; i++) {
            results.add(response.commitTime);
        }
        return results;
    }
}
