// Stand-in for Guava's ListenableFuture, under the name CameraX's camera2 code uses.
package b4;

public interface c_2<V> extends app.future.ListenableFuture<V> {
}
