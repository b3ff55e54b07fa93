// Stand-in for the Firestore v1 proto StructuredQuery: a collection (with its descendants or not) and
// equality filters by field path.
package app.proto;

import java.util.Map;

public class StructuredQuery {
    public final String collectionId;
    public final Map<String, Object> filters;
    public boolean allDescendants;

    public StructuredQuery(String collectionId, Map<String, Object> filters) {
        this.collectionId = collectionId;
        this.filters = filters;
    }
}
