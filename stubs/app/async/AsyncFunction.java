// Stand-in for CameraX's AsyncFunction.
package app.async;

import concurrent.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input) throws Exception;
}
