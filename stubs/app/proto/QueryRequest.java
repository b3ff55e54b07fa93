// Stand-in for the Firestore v1 proto RunAggregationQueryRequest.
package app.proto;

import com.google.protobuf.C_2;

public class QueryRequest {
    private static final QueryRequest DEFAULT = new QueryRequest();
    public String parent;
    public RunAggregationQueryRequest aggregationQuery;

    public static QueryRequest getDefaultInstance() {
        return DEFAULT;
    }

    public static C_2 newBuilder() {
        return new C_2(new QueryRequest());
    }

    /**
     * Keeps a null parent; the proto setter throws NullPointerException.
     */
    public static void setParent(QueryRequest message, String parent) {
        message.parent = parent;
    }

    public static void setAggregationQuery(QueryRequest message, RunAggregationQueryRequest query) {
        message.aggregationQuery = query;
    }
}
