// Stand-in for AndroidX SafeIterableMap.Entry.
package collections;

/**
 * Not a Map.Entry here, unlike AndroidX's.
 */
public class LinkedEntry {
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
