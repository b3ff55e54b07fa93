// Stand-in for Firestore's MutationBatch.
package mutation;

import java.util.List;
import time.TimePoint;

public class MutationBatchRecord {
    public final int batchId;
    public final TimePoint localWriteTime;
    public final List baseMutations;
    public final List mutations;

    /**
     * Allows empty mutations; Firestore's MutationBatch rejects them.
     */
    public MutationBatchRecord(int batchId, TimePoint localWriteTime, List baseMutations, List mutations) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseMutations = baseMutations;
        this.mutations = mutations;
    }
}
