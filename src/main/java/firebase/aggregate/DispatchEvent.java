/*
 * Runs an aggregate query and answers with one [type ordinal, field, value] list for each
 * requested aggregate. It blocks on the query result, which is a map from alias to number. It then
 * builds a count, sum or average spec for each AggregateField to find the alias its value is
 * stored under. Failures of the fetch or of a cast go to ErrorLogger.
 */
package firebase.aggregate;

import app.bundle.LoadCallback;
import app.errors.ErrorLogger;
import app.model.AggregateSpec;
import app.model.AverageSpec;
import app.model.CountSpec;
import app.model.SumSpec;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** cloud_firestore's aggregateQuery worker (kind 4): an AggregateQueryResponse [type, field, value] each. */
public final class DispatchEvent implements Runnable {
    public final AggregateQuery query;
    public final Object source;
    public final List<?> queries;
    public final LoadCallback callback;
    public final int kind;

    public DispatchEvent(AggregateQuery query, Object source, List<?> queries, LoadCallback callback, int kind) {
        this.query = query;
        this.source = source;
        this.queries = queries;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Tasks.await blocks until the query completes, so run must be called off the main
            // thread.
            Map<?, ?> snapshot = (Map<?, ?>) Tasks.await(query.get(source));
            List<Object> responses = new ArrayList<>();
            for (Object item : queries) {
                AggregateField field = (AggregateField) item;
                AggregateSpec spec;
                switch (AggregateSupportKt.aggregateKind(field.type)) {
                    case 0:
                        spec = new CountSpec();
                        break;
                    case 1:
                        spec = new SumSpec(field.field);
                        break;
                    case 2:
                        spec = new AverageSpec(field.field);
                        break;
                    default:
                        // A field with a null type has kind -1 and is skipped, so responses can be
                        // shorter than queries.
                        continue;
                }
                Number value = (Number) snapshot.get(spec.alias);
                // A missing alias gives null. Otherwise the number is widened to a double, so a
                // count of 7 is sent as 7.0.
                responses.add(Arrays.asList(field.type.ordinal(), field.field, value == null ? null : value.doubleValue()));
            }
            callback.success(responses);
        } catch (Exception e) {
            ErrorLogger.reportError(callback, e);
        }
    }
}
