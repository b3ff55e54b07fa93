package firebase.aggregate;

import java.util.List;

/** cloud_firestore's Pigeon PigeonQueryParameters: the where clauses, each [field path, operator, value]. */
public class WriteBatchRef {
    public List<List<Object>> where;
}
