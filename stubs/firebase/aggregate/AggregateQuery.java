// Stand-in for Firestore's AggregateQuery: runs on the client's datastore.
package firebase.aggregate;

import app.dispatch2.DispatchRunnable;
import app.model.AggregationSpecs;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.Query;

public class AggregateQuery {
    public final Query query;
    public final AggregationSpecs aggregations;

    public AggregateQuery(Query query, AggregationSpecs aggregations) {
        this.query = query;
        this.aggregations = aggregations;
    }

    /**
     * The source argument goes unused, while Firestore's get rejects a null source.
     */
    public Task<Object> get(Object source) {
        TaskCompletionSource<Object> result = new TaskCompletionSource<>();
        new DispatchRunnable(query.firestore.client, query.query, aggregations, result, 11).run();
        return result.getTask();
    }
}
