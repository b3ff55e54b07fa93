// Stand-in for Firestore's Query.
package com.google.firebase.firestore;

import app.client.ListenOptions;
import app.model.QuerySnapshotResult;
import app.store.ListenerRegistration;
import app.store.NamedQuery;
import app.query.ClientHolder;
import app.remote.QueryServiceContext;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.Executor;
import proto.QueryTargetProto;

public class Query implements NamedQuery {
    public final FirebaseFirestore firestore;
    public final ClientHolder query;

    public Query(FirebaseFirestore firestore, ClientHolder query) {
        this.firestore = firestore;
        this.query = query;
    }

    /**
     * source is ignored, and every Source reads the backend's current documents, even offline.
     * Firestore reads only the cache for CACHE.
     */
    public Task<QuerySnapshotResult> get(Source source) {
        QueryTargetProto target = new QueryServiceContext.Serializer(firestore.databaseName).encodeTarget(query);
        return Tasks.forResult(new QuerySnapshotResult(firestore.backend.query(target.parent(), target.structuredQuery())));
    }

    @Override
    public ListenerRegistration addSnapshotListener(Executor executor, ListenOptions options, EventListener listener) {
        QuerySnapshotResult[] last = {new QuerySnapshotResult(Map.of())};
        return firestore.backend.listen(() -> {
            QuerySnapshotResult snapshot = last[0] = new QuerySnapshotResult(last[0].documents, get(Source.DEFAULT).getResult().documents);
            executor.execute(() -> listener.onEvent(snapshot, null));
        });
    }
}
