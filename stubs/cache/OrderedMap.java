// Stand-in for a LinkedHashMap under another name.
package cache;

import java.util.LinkedHashMap;

public class OrderedMap extends LinkedHashMap<Object, Object> {
    public OrderedMap(int capacity, float loadFactor, boolean accessOrder) {
        super(capacity, loadFactor, accessOrder);
    }
}
