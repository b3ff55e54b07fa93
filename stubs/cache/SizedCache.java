// Stand-in for a media3 part that DefaultMediaSourceFactory builds with a size.
package cache;

public class SizedCache {
    public final int size;

    public SizedCache(int size) {
        this.size = size;
    }
}
