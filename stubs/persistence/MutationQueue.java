// Stand-in for Firestore's MemoryMutationQueue: its references by key.
package persistence;

import java.util.TreeSet;
import sortedsets.SortedIterator;

public class MutationQueue {
    public final Batches batchesByKey = new Batches();

    public static class Batches extends TreeSet<DocumentRef> {
        public SortedIterator iteratorFrom(DocumentRef start) {
            return new SortedIterator(tailSet(start, true).iterator());
        }
    }
}
