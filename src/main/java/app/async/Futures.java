/*
 * Static helpers for ListenableFuture: attaching callbacks, reading the results of finished
 * futures without being interruptible, building immediate, combined and transformed futures, and
 * copying one future's outcome into a completer. Callbacks are carried by DispatchRunnable kind 0,
 * which calls getDone once the future has finished. propagateWith pairs that callback path with a
 * cancellation listener, so outcome and cancellation flow in opposite directions.
 */
package app.async;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.cancel.CancelPropagator;
import app.checks.Checks;
import app.exec.DirectExecutor;
import app.executors.DirectExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import tasks.CompleterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures {

    public static void addCallback(ListenableFuture listenableFuture, FutureCallback futureCallback, Executor executor) {
        // getClass throws a NullPointerException here, so a null callback fails at registration
        // rather than later on the executor.
        futureCallback.getClass();
        listenableFuture.addListener(new DispatchRunnable(0, listenableFuture, futureCallback), executor);
    }

    public static CombinedFuture allAsList(List list) {
        // The list is copied, so later changes to the caller's list do not affect the result. true
        // selects all-as-list behaviour, and successfulAsList passes false.
        return new CombinedFuture(new ArrayList<>(list), true, DirectExecutors.directExecutor());
    }

    /**
     * The done flag and a message naming the future go to Checks.checkState before the result is
     * read.
     */
    public static Object getDone(ListenableFuture listenableFuture) throws ExecutionException {
        boolean done = listenableFuture.isDone();
        Checks.checkState("Future was expected to be done, " + listenableFuture, done);
        return getUninterruptibly(listenableFuture);
    }

    /**
     * Retries get after each interrupt and remembers it. The interrupt flag is set again before
     * returning a value or rethrowing a failure.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object value = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return value;
            } catch (InterruptedException unused) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    public static ImmediateValueFuture immediateFuture(Object value) {
        // A null value shares the single NULL_FUTURE instead of allocating a new one.
        return value == null ? ImmediateValueFuture.NULL_FUTURE : new ImmediateValueFuture(value, 0);
    }

    public static ListenableFuture nonCancellationPropagating(ListenableFuture listenableFuture) {
        // A future that is already done is returned unchanged. Otherwise a PropagationResolver
        // wraps it in a new future.
        return listenableFuture.isDone() ? listenableFuture : CallbackToFutureAdapter.getFuture(new PropagationResolver(listenableFuture, 1));
    }

    public static void propagate(ListenableFuture future, Completer completer) {
        propagateWith(true, future, completer, DirectExecutors.directExecutor());
    }

    public static void propagateWith(boolean propagateCancellation, ListenableFuture future, Completer completer, DirectExecutor executor) {
        future.getClass();
        completer.getClass();
        executor.getClass();
        // The callback runs on the given executor once the future completes, and passes its
        // outcome into the completer.
        addCallback(future, new CompleterListener(1, completer), executor);
        if (propagateCancellation) {
            // Cancelling the completer's future triggers a CancelPropagator on the source future.
            completer.addCancellationListener(new CancelPropagator(future, 6), DirectExecutors.directExecutor());
        }
    }

    public static CombinedFuture successfulAsList(ArrayList list) {
        return new CombinedFuture(new ArrayList<>(list), false, DirectExecutors.directExecutor());
    }

    public static TransformFuture transform(ListenableFuture future, AsyncFunction function, Executor executor) {
        TransformFuture transformFuture = new TransformFuture(function, future);
        // The TransformFuture is itself the listener, so it runs on the executor when the input
        // completes.
        future.addListener(transformFuture, executor);
        return transformFuture;
    }
}
