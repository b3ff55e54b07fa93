// Stand-in for a merged CameraX lambda; kind 6 cancels the future it holds.
package app.cancel;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelPropagator implements Runnable {
    public final ListenableFuture future;
    public final int kind;

    public CancelPropagator(ListenableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
