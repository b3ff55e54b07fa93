// Stand-in for a merged class: Firestore's ReferenceSet (keys held by ids) and, for the maps
// plugin, the GoogleMap that tile overlays are added to.
package app.holder;

import documents.DocKey;
import java.util.ArrayList;
import java.util.List;
import persistence.DocumentRef;
import routing.RouteConfig;
import sortedsets.SortedIterator;

public class RpcChannel {
    public final List<DocumentRef> references = new ArrayList<>();
    public final List<RouteConfig> overlays = new ArrayList<>();

    public void addReference(DocKey key, int id) {
        references.add(new DocumentRef(key, id));
    }

    public boolean contains(DocKey key) {
        for (DocumentRef ref : references) {
            if (ref.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    public Iterable<Object> referencesForId(int id) {
        List<Object> keys = new ArrayList<>();
        for (DocumentRef ref : references) {
            if (ref.id == id) {
                keys.add(ref.key);
            }
        }
        return () -> new SortedIterator(keys.iterator());
    }

    public void removeReferencesForId(int id) {
        references.removeIf(ref -> ref.id == id);
    }

    public Object register(RouteConfig options) {
        overlays.add(options);
        return options;
    }
}
