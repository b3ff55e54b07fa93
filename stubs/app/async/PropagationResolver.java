// Stand-in for a merged CameraX resolver lambda; kind 1 is nonCancellationPropagating's.
package app.async;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.executors.DirectExecutors;
import com.google.common.util.concurrent.ListenableFuture;

public final class PropagationResolver implements CallbackToFutureAdapter.Resolver {
    public final ListenableFuture future;
    public final int kind;

    public PropagationResolver(ListenableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Every instance acts as kind 1, whatever kind holds.
        Futures.propagateWith(false, future, completer, DirectExecutors.directExecutor());
        return "nonCancellationPropagating[" + future + "]";
    }
}
