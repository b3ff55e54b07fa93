// Stand-in for the iterator of Firestore's ImmutableSortedSet.
package sortedsets;

import java.util.Iterator;

public class SortedIterator implements Iterator<Object> {
    public final Iterator<?> inner;

    public SortedIterator(Iterator<?> inner) {
        this.inner = inner;
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public Object next() {
        return inner.next();
    }
}
