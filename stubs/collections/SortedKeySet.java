// Stand-in for Firestore's ImmutableSortedSet: insert and remove give a new set.
package collections;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class SortedKeySet implements Iterable<Object> {
    private final TreeSet<Object> items;

    public SortedKeySet(Comparator<Object> comparator, Object... items) {
        this.items = new TreeSet<>(comparator);
        java.util.Collections.addAll(this.items, items);
    }

    private SortedKeySet(TreeSet<Object> items) {
        this.items = items;
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    public SortedKeySet insert(Object item) {
        TreeSet<Object> copy = new TreeSet<>(items);
        copy.add(item);
        return new SortedKeySet(copy);
    }

    public SortedKeySet remove(Object item) {
        TreeSet<Object> copy = new TreeSet<>(items);
        copy.remove(item);
        return new SortedKeySet(copy);
    }
}
