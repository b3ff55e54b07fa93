/*
 * Maps Pigeon indexes to Firestore enums and flattens a query snapshot into the nested lists that
 * the Dart side reads.
 */
package app.convert;

import app.model.QuerySnapshotResult;

import com.google.firebase.firestore.ServerTimestampBehavior;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * cloud_firestore's conversions between its Pigeon forms and Firestore's. A snapshot becomes
 * [documents [path, data, metadata], changes [type (added 0, modified 1, removed 2), document, old index, new index],
 * metadata [hasPendingWrites, isFromCache]].
 */
public final class ProtoConverter {
    /**
     * The index is an ordinal into Source.values(), so it depends on the enum's declaration order;
     * an out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    public static Source toSource(int source) {
        return Source.values()[source];
    }

    public static ServerTimestampBehavior toTimestampBehavior(int behavior) {
        return ServerTimestampBehavior.values()[behavior];
    }

    public static List<Object> convertSnapshot(QuerySnapshotResult snapshot, ServerTimestampBehavior behavior) {
        // Every document and change gets this same list instance, so pending writes and cache
        // state are reported as false throughout.
        List<Object> metadata = Arrays.asList(false, false);
        List<Object> documents = new ArrayList<>();
        List<Object> changes = new ArrayList<>();
        // Documents come out in the iteration order of the snapshot's map, each as [path, data,
        // metadata].
        for (Map.Entry<String, Map<String, Object>> document : snapshot.documents.entrySet()) {
            documents.add(Arrays.asList(document.getKey(), document.getValue(), metadata));
        }
        for (QuerySnapshotResult.Change change : snapshot.changes) {
            // Each change becomes [type, [path, data, metadata], oldIndex, newIndex], with the
            // type and both indexes passed through unchanged.
            changes.add(Arrays.asList(change.type, Arrays.asList(change.path, change.data, metadata), change.oldIndex, change.newIndex));
        }
        return Arrays.asList(documents, changes, metadata);
    }
}
