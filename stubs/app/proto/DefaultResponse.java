// Stand-in for the Firestore v1 proto RunAggregationQueryResponse: the aggregate values by alias.
package app.proto;

import java.util.HashMap;
import java.util.Map;

public class DefaultResponse {
    private static final DefaultResponse DEFAULT = new DefaultResponse();
    public final Map<String, Object> result = new HashMap<>();

    public static DefaultResponse getDefaultInstance() {
        return DEFAULT;
    }
}
