// Stand-in for CameraX's CallbackToFutureAdapter.Completer.
package app.completer;

import app.adapter.FutureAdapter;
import java.util.concurrent.Executor;

public class Completer {
    public final FutureAdapter.SafeFuture future;

    public Completer(FutureAdapter.SafeFuture future) {
        this.future = future;
    }

    public boolean onSuccess(Object value) {
        return future.set(value);
    }

    public boolean onFailure(Throwable t) {
        return future.setException(t);
    }

    public void addCancellationListener(Runnable runnable, Executor executor) {
        future.addListener(runnable, executor);
    }
}
