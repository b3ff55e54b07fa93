// Stand-in for Firestore's QuerySnapshot: the documents' data by path, in order.
package app.model;

import java.util.Map;

public class QuerySnapshotResult {
    public final Map<String, Map<String, Object>> documents;

    public QuerySnapshotResult(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }
}
