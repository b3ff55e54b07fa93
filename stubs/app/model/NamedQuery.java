// Stand-in for Firestore's Query as a bundle names it: a parent and a structured query, run on the
// backend. This stand-in has no cache, so every source reads the backend.
package app.model;

import app.proto.StructuredQuery;
import app.remote.FirestoreBackend;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.Source;

public class NamedQuery {
    public final FirestoreBackend backend;
    public final String parent;
    public final StructuredQuery query;

    public NamedQuery(FirestoreBackend backend, String parent, StructuredQuery query) {
        this.backend = backend;
        this.parent = parent;
        this.query = query;
    }

    public Task<QuerySnapshotResult> get(Source source) {
        return Tasks.forResult(new QuerySnapshotResult(backend.query(parent, query)));
    }
}
