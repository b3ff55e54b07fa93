// Stand-in for Firestore's WriteBatch: all writes or none on commit.
package com.google.firebase.firestore;

import app.model.FirestoreErrorCode;
import app.model.FirestoreException;
import app.remote.FirestoreBackend;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WriteBatch {
    private interface Write {
        void apply(Map<String, Map<String, Object>> documents) throws FirestoreException;
    }

    private final FirestoreBackend backend;
    private final List<Write> writes = new ArrayList<>();

    WriteBatch(FirestoreBackend backend) {
        this.backend = backend;
    }

    public WriteBatch set(DocumentReference document, Map<String, Object> data, boolean merge) {
        writes.add(documents -> {
            Map<String, Object> old = documents.get(document.path);
            // With merge, a nested map in data replaces the stored map whole, whereas Firestore
            // merges nested maps field by field.
            Map<String, Object> written = merge && old != null ? new HashMap<>(old) : new HashMap<>();
            written.putAll(data);
            documents.put(document.path, written);
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public WriteBatch update(DocumentReference document, Map<String, Object> data) {
        writes.add(documents -> {
            Map<String, Object> old = documents.get(document.path);
            if (old == null) {
                throw new FirestoreException("No document to update: " + document.path, FirestoreErrorCode.NOT_FOUND);
            }
            Map<String, Object> written = new HashMap<>(old);
            for (Map.Entry<String, Object> field : data.entrySet()) {
                String[] parts = field.getKey().split("\\.");
                Map<String, Object> parent = written;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object child = parent.get(parts[i]);
                    Map<String, Object> copy = child instanceof Map ? new HashMap<>((Map<String, Object>) child) : new HashMap<>();
                    parent.put(parts[i], copy);
                    parent = copy;
                }
                parent.put(parts[parts.length - 1], field.getValue());
            }
            documents.put(document.path, written);
        });
        return this;
    }

    public WriteBatch delete(DocumentReference document) {
        writes.add(documents -> documents.remove(document.path));
        return this;
    }

    /**
     * A batch may be committed again and reapplies its writes, whereas Firestore throws
     * IllegalStateException once a batch has been committed.
     */
    public Task<Void> commit() {
        synchronized (backend) {
            Map<String, Map<String, Object>> staged = new TreeMap<>(backend.documents);
            try {
                for (Write write : writes) {
                    write.apply(staged);
                }
            } catch (FirestoreException e) {
                return Tasks.forException(e);
            }
            backend.documents.clear();
            backend.documents.putAll(staged);
            backend.changed();
        }
        return Tasks.forResult(null);
    }
}
