// Stand-in for Guava's ListenableFuture, under the name CameraX's futures use.
package app.future;

public interface ListenableFuture<V> extends com.google.common.util.concurrent.ListenableFuture<V> {
}
