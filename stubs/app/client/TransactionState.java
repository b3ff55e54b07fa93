// Stand-in for Firestore's Transaction.
package app.client;

import app.model.DocumentKey;
import app.mutations.Mutation;
import app.remote.QueryServiceContext;
import app.store.FirestoreException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionState {
    public final QueryServiceContext datastore;
    public final HashMap<DocumentKey, Map<String, Object>> readVersions = new HashMap<>();
    public final List<Mutation> mutations = new ArrayList<>();
    public FirestoreException writeError;
    public boolean committed;

    public TransactionState(QueryServiceContext datastore) {
        this.datastore = datastore;
    }

    public Map<String, Object> precondition(DocumentKey key) {
        // Null for an unread key, unlike Firestore, which returns Precondition.NONE.
        return readVersions.get(key);
    }
}
