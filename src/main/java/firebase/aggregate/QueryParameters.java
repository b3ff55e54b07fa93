package firebase.aggregate;

import java.util.List;

/** cloud_firestore's PigeonQueryParameters: where clauses [field, operator, value]. */
public class QueryParameters {
    /**
     * May be null; query treats that as no filters.
     */
    public List<List<Object>> where;
}
