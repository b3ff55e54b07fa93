// Stand-in for ResourcesCompat's cache of color state lists, which font loading only reads.
package fontres;

import java.util.WeakHashMap;

public final class FontCache {
    public static final WeakHashMap<Object, Object> cache = new WeakHashMap<>();
}
