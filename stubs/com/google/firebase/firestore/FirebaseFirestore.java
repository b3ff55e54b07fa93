// Stand-in for Firestore's FirebaseFirestore: one per app and database until terminated, on that
// database's backend.
package com.google.firebase.firestore;

import app.executor.ExecutorProvider;
import app.model.NamedQuery;
import app.client.QueryClient;
import app.provider.ClientProvider;
import app.remote.FirestoreBackend;
import app.remote.QueryServiceContext;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();
    private static final Map<String, FirestoreBackend> BACKENDS = new HashMap<>();
    public static boolean loggingEnabled;
    public final String key;
    public final String databaseName;
    public final FirestoreBackend backend;
    public final QueryClient client;
    public final ClientProvider k_2;
    public final app.firebase.FirebaseAppInstance app;
    public final Map<String, NamedQuery> namedQueries;
    public boolean indexAutoCreation;
    public JSONObject indexConfiguration;

    private FirebaseFirestore(String key, String appName, String database, FirestoreBackend backend) {
        this.key = key;
        this.backend = backend;
        databaseName = "projects/" + appName + "/databases/" + database;
        client = new QueryClient(new QueryServiceContext(databaseName, backend, new ExecutorProvider()), backend);
        k_2 = new ClientProvider(client);
        namedQueries = client.namedQueries;
        app = (app.firebase.FirebaseAppInstance) core.FirebaseAppInstance.apps.get(appName);
    }

    public static synchronized FirebaseFirestore getInstance(String appName, String database) {
        String key = appName + "/" + database;
        FirebaseFirestore firestore = INSTANCES.get(key);
        if (firestore == null) {
            firestore = new FirebaseFirestore(key, appName, database, BACKENDS.computeIfAbsent(key, k -> new FirestoreBackend()));
            INSTANCES.put(key, firestore);
        }
        return firestore;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public Task<NamedQuery> getNamedQuery(String name) {
        synchronized (namedQueries) {
            return Tasks.forResult(namedQueries.get(name));
        }
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(backend);
    }

    public Task<Void> disableNetwork() {
        client.connection.responseState.online = false;
        return Tasks.forResult(null);
    }

    public Task<Void> enableNetwork() {
        client.connection.responseState.online = true;
        return Tasks.forResult(null);
    }

    /**
     * Succeeds even while the instance is running and clears only named queries and the index
     * configuration. Firestore instead fails the task unless the instance is terminated or not yet
     * started.
     */
    public Task<Void> clearPersistence() {
        synchronized (namedQueries) {
            namedQueries.clear();
        }
        indexConfiguration = null;
        return Tasks.forResult(null);
    }

    public Task<Void> terminate() {
        synchronized (FirebaseFirestore.class) {
            INSTANCES.remove(key, this);
            client.terminated = true;
        }
        return Tasks.forResult(null);
    }

    /**
     * Completes at once, because WriteBatch.commit here applies its writes before it returns.
     */
    public Task<Void> waitForPendingWrites() {
        return Tasks.forResult(null);
    }

    /**
     * Bad JSON gives a failed task here, whereas Firestore throws IllegalArgumentException right
     * away.
     */
    public Task<Void> setIndexConfiguration(String json) {
        try {
            indexConfiguration = new JSONObject(json);
            return Tasks.forResult(null);
        } catch (JSONException e) {
            return Tasks.forException(new IllegalArgumentException("Failed to parse index configuration", e));
        }
    }
}
