// Stand-in for Firestore's Query.
package com.google.firebase.firestore;

import app.model.QuerySnapshotResult;
import app.query.ClientHolder;
import app.remote.QueryServiceContext;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Query {
    public final FirebaseFirestore firestore;
    public final ClientHolder query;

    public Query(FirebaseFirestore firestore, ClientHolder query) {
        this.firestore = firestore;
        this.query = query;
    }

    public Task<QuerySnapshotResult> get(Source source) {
        QueryServiceContext.QueryTarget target = new QueryServiceContext.Serializer(firestore.databaseName).encodeTarget(query);
        return Tasks.forResult(new QuerySnapshotResult(firestore.backend.query(target.parent(), target.structuredQuery())));
    }
}
