// Stand-in for the Firestore v1 proto StructuredAggregationQuery.
package app.proto;

import com.google.protobuf.C_2;
import java.util.ArrayList;
import java.util.List;

public class RunAggregationQueryRequest {
    public StructuredQuery structuredQuery;
    public final List<AggregationBuilder> aggregations = new ArrayList<>();

    public static C_2 newBuilder() {
        return new C_2(new RunAggregationQueryRequest());
    }

    public static void setStructuredQuery(RunAggregationQueryRequest message, StructuredQuery query) {
        message.structuredQuery = query;
    }

    /**
     * Adds null elements too; the proto's addAll throws NullPointerException on them.
     */
    public static void addAllAggregations(RunAggregationQueryRequest message, List<AggregationBuilder> aggregations) {
        message.aggregations.addAll(aggregations);
    }
}
