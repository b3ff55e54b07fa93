// Stand-in for Firestore's SQLiteMutationQueue: a user's mutation batches, in batch order.
package persistence;

import auth.AuthUser;
import java.util.ArrayList;
import model.MutationBatch;

public class SqliteMutationStore {
    private final SqlitePersistence persistence;
    private final AuthUser user;

    public SqliteMutationStore(SqlitePersistence persistence, AuthUser user) {
        this.persistence = persistence;
        this.user = user;
    }

    public ArrayList<MutationBatch> allBatches() {
        ArrayList<MutationBatch> batches = new ArrayList<>();
        // Rebuilt from document_mutations paths; Firestore's decodes stored batches from its
        // mutations table.
        persistence.query("SELECT batch_id, path FROM document_mutations WHERE uid = ? ORDER BY batch_id", user.uid)
                .forEach(row -> {
                    MutationBatch last = batches.isEmpty() ? null : batches.get(batches.size() - 1);
                    if (last == null || last.batchId != row.getInt(0)) {
                        last = new MutationBatch(row.getInt(0));
                        batches.add(last);
                    }
                    last.keys.add(row.getString(1));
                });
        return batches;
    }
}
