// Stand-in for Firestore's DocumentReference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    public final FirebaseFirestore firestore;
    public final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Map<String, Object>> get() {
        synchronized (firestore.backend) {
            Map<String, Object> data = firestore.backend.documents.get(path);
            return Tasks.forResult(data == null ? null : new HashMap<>(data));
        }
    }
}
