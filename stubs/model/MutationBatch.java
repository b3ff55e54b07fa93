// Stand-in for Firestore's MutationBatch: its id and the document keys that it changes.
package model;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class MutationBatch {
    public final int batchId;
    public final Set<String> keys = new LinkedHashSet<>();

    public MutationBatch(int batchId) {
        this.batchId = batchId;
    }

    public Collection<String> keys() {
        return keys;
    }
}
