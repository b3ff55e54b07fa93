// Stand-in for Guava's Supplier, under the name that ExoPlayer.Builder's suppliers implement.
package inject;

public interface Provider extends com.google.common.base.Supplier<Object> {
}
