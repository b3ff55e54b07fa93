// Stand-in for Firestore's Target.QueryTarget proto; RemoteSerializer's callers read it as parent()
// and structuredQuery().
package proto;

import java.util.Map;

public class QueryTargetProto {
    private final String parent;
    private final app.proto.StructuredQuery query;

    public QueryTargetProto(String parent, app.proto.StructuredQuery query) {
        this.parent = parent;
        this.query = query;
    }

    public String getParent() {
        return parent;
    }

    public app.proto.StructuredQuery getStructuredQuery() {
        return query;
    }

    public String parent() {
        return parent;
    }

    public app.proto.StructuredQuery structuredQuery() {
        return query;
    }

    public static class StructuredQuery extends app.proto.StructuredQuery {
        public StructuredQuery(String collectionId, boolean allDescendants) {
            super(collectionId, Map.of());
            this.allDescendants = allDescendants;
        }
    }
}
