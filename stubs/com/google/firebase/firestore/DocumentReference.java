// Stand-in for Firestore's DocumentReference.
package com.google.firebase.firestore;

import app.client.ListenOptions;
import app.store.ListenTarget;
import app.store.ListenerRegistration;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class DocumentReference implements ListenTarget {
    public final FirebaseFirestore firestore;
    public final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Gives a copy of the stored fields, or null for a missing document, where Firestore gives a
     * DocumentSnapshot that does not exist.
     */
    public Task<Map<String, Object>> get() {
        synchronized (firestore.backend) {
            Map<String, Object> data = firestore.backend.documents.get(path);
            return Tasks.forResult(data == null ? null : new HashMap<>(data));
        }
    }

    @Override
    public ListenerRegistration addSnapshotListener(Executor executor, ListenOptions options, EventListener listener) {
        return firestore.backend.listen(() -> {
            Map<String, Object> data = get().getResult();
            executor.execute(() -> listener.onEvent(data, null));
        });
    }
}
