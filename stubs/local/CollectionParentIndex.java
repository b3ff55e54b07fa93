// Stand-in for Firestore's MemoryCollectionParentIndex.
package local;

import app.dispatch2.Assert;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import model.PathRef;

public class CollectionParentIndex {
    public final HashMap<String, HashSet<PathRef>> parentsByCollection = new HashMap<>();

    public CollectionParentIndex(int kind) {
    }

    public boolean add(PathRef collectionPath) {
        List<String> segments = collectionPath.segments;
        Assert.check("Expected a collection path.", segments.size() % 2 == 1);
        String collectionId = segments.get(segments.size() - 1);
        HashSet<PathRef> parents = parentsByCollection.computeIfAbsent(collectionId, k -> new HashSet<>());
        return parents.add(new PathRef(segments.subList(0, segments.size() - 1)));
    }
}
