// Stand-in for Guava's ListenableFuture, under the name an AsyncFunction returns.
package concurrent;

public interface ListenableFuture<V> extends b4.c_2<V> {
}
