// Stand-in for a media3 part, sized.
package cache;

public class SizedCache {
    public final int size;

    public SizedCache(int size) {
        this.size = size;
    }
}
