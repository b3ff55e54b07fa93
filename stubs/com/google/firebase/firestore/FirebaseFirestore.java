// Stand-in for Firestore's FirebaseFirestore: one per app and database, with its backend and the
// queries that loaded bundles named.
package com.google.firebase.firestore;

import app.model.NamedQuery;
import app.remote.FirestoreBackend;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();
    public final FirestoreBackend backend = new FirestoreBackend();
    public final Map<String, NamedQuery> namedQueries = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance(String appName, String database) {
        String key = appName + "/" + database;
        FirebaseFirestore firestore = INSTANCES.get(key);
        if (firestore == null) {
            firestore = new FirebaseFirestore();
            INSTANCES.put(key, firestore);
        }
        return firestore;
    }

    public Task<NamedQuery> getNamedQuery(String name) {
        synchronized (namedQueries) {
            return Tasks.forResult(namedQueries.get(name));
        }
    }
}
