// Stand-in for an R8-merged class: emoji2's MetadataRepo, and Firestore's LocalDocumentsView
// (process saves each document's overlay under the largest batch that changes it).
package support;

import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;
import model.MutationBatch;
import persistence.SqliteMutationStore;
import persistence.SqlitePersistence;

public class Composite {
    public Typeface typeface;
    public Object metadata;
    private Object mutations;
    private Object overlays;

    public Composite(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    /**
     * Ignores remoteDocuments, indexStore and kind; Firestore's LocalDocumentsView keeps its
     * remote document cache and index manager.
     */
    public Composite(Object remoteDocuments, Object mutations, Object overlays, Object indexStore, int kind) {
        this.mutations = mutations;
        this.overlays = overlays;
    }

    public void process(Map<?, ?> documents) {
        Map<String, Integer> largest = new HashMap<>();
        for (MutationBatch batch : ((SqliteMutationStore) mutations).allBatches()) {
            for (String key : batch.keys()) {
                if (documents.containsKey(key)) {
                    largest.put(key, batch.batchId);
                }
            }
        }
        for (Map.Entry<String, Integer> entry : largest.entrySet()) {
            ((SqlitePersistence.Overlays) overlays).save(entry.getKey(), entry.getValue());
        }
    }
}
