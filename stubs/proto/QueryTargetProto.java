// Stand-in for Firestore's Target.QueryTarget proto.
package proto;

public class QueryTargetProto {
    private final String parent;
    private final StructuredQuery query;

    public QueryTargetProto(String parent, StructuredQuery query) {
        this.parent = parent;
        this.query = query;
    }

    public String getParent() {
        return parent;
    }

    public StructuredQuery getStructuredQuery() {
        return query;
    }

    public static class StructuredQuery {
        public final String collectionId;
        public final boolean allDescendants;

        public StructuredQuery(String collectionId, boolean allDescendants) {
            this.collectionId = collectionId;
            this.allDescendants = allDescendants;
        }
    }
}
