// Stand-in for Firestore's QuerySnapshot: the documents' data by path, in order, and its DocumentChanges.
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuerySnapshotResult {
    public final Map<String, Map<String, Object>> documents;
    public final List<Change> changes = new ArrayList<>();

    public QuerySnapshotResult(Map<String, Map<String, Object>> documents) {
        this(Map.of(), documents);
    }

    // Against the previous documents: removed, then added, then modified, each in document order,
    // an index counting the documents as they stand when that change is applied.
    public QuerySnapshotResult(Map<String, Map<String, Object>> previous, Map<String, Map<String, Object>> documents) {
        this.documents = documents;
        int index = 0;
        for (Map.Entry<String, Map<String, Object>> old : previous.entrySet()) {
            if (documents.containsKey(old.getKey())) {
                index++;
            } else {
                changes.add(new Change(2, old.getKey(), old.getValue(), index, -1));
            }
        }
        for (int type = 0; type < 2; type++) {
            index = 0;
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                Map<String, Object> old = previous.get(document.getKey());
                if (type == 0 ? old == null : old != null && !old.equals(document.getValue())) {
                    changes.add(new Change(type, document.getKey(), document.getValue(), type == 0 ? -1 : index, index));
                }
                index++;
            }
        }
    }

    // Firestore's DocumentChange; type 0 added, 1 modified, 2 removed.
    public static class Change {
        public final int type;
        public final String path;
        public final Map<String, Object> data;
        public final int oldIndex;
        public final int newIndex;

        Change(int type, String path, Map<String, Object> data, int oldIndex, int newIndex) {
            this.type = type;
            this.path = path;
            this.data = data;
            this.oldIndex = oldIndex;
            this.newIndex = newIndex;
        }
    }
}
