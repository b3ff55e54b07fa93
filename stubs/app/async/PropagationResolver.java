// Stand-in for a merged CameraX resolver lambda; kind 1 is nonCancellationPropagating's.
package app.async;

import app.adapter.FutureAdapter;
import app.completer.Completer;
import app.executors.DirectExecutors;
import com.google.common.util.concurrent.ListenableFuture;

public final class PropagationResolver implements FutureAdapter.Resolver {
    public final ListenableFuture future;
    public final int kind;

    public PropagationResolver(ListenableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        Futures.propagateWith(false, future, completer, DirectExecutors.directExecutor());
        return "nonCancellationPropagating[" + future + "]";
    }
}
