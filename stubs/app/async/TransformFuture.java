// Stand-in for CameraX's ChainingListenableFuture: applies an AsyncFunction to its input's value.
package app.async;

import app.executors.DirectExecutors;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class TransformFuture extends ManagedFuture implements Runnable {
    public AsyncFunction function;
    public ListenableFuture inputFuture;
    public volatile ListenableFuture runningTask;

    public TransformFuture(AsyncFunction function, ListenableFuture inputFuture) {
        this.function = function;
        this.inputFuture = inputFuture;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        if (inputFuture != null) {
            inputFuture.cancel(mayInterruptIfRunning);
        }
        if (runningTask != null) {
            runningTask.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    @Override
    public void run() {
        try {
            Object input;
            try {
                input = Futures.getUninterruptibly(inputFuture);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
                return;
            }
            ListenableFuture output = function.apply(input);
            runningTask = output;
            if (isCancelled()) {
                output.cancel(false);
                runningTask = null;
                return;
            }
            output.addListener(new DispatchRunnable(1, output, this), DirectExecutors.directExecutor());
        } catch (Exception e) {
            completer.setException(e);
        } finally {
            function = null;
            inputFuture = null;
        }
    }
}
