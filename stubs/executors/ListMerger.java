// Stand-in for Firestore's Util.diffCollections over two sorted iterators.
package executors;

import java.util.Comparator;
import java.util.Iterator;
import java.util.function.Consumer;

public class ListMerger {
    public static void merge(Iterator before, Iterator after, Comparator cmp, Consumer onAdd, Consumer onRemove) {
        Object b = before.hasNext() ? before.next() : null;
        Object a = after.hasNext() ? after.next() : null;
        while (b != null || a != null) {
            int c = b == null ? 1 : a == null ? -1 : cmp.compare(b, a);
            if (c <= 0) {
                if (c < 0) {
                    onRemove.accept(b);
                }
                b = before.hasNext() ? before.next() : null;
            }
            if (c >= 0) {
                if (c > 0) {
                    onAdd.accept(a);
                }
                a = after.hasNext() ? after.next() : null;
            }
        }
    }
}
