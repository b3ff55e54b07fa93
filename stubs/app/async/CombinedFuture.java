// Stand-in for CameraX's ListFuture: the values of its futures in order, failing on the first failure when all must succeed.
package app.async;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.camera.ResourceHolder;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class CombinedFuture implements ListenableFuture {
    public final List<ListenableFuture> futures;
    public final boolean allMustSucceed;
    public final List<Object> values = new ArrayList<>();
    public final AtomicInteger remaining;
    public Completer completer;
    public final ListenableFuture result;

    public CombinedFuture(List futures, boolean allMustSucceed, Executor executor) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        this.remaining = new AtomicInteger(futures.size());
        result = CallbackToFutureAdapter.getFuture(new ResourceHolder(this));
        for (int i = 0; i < futures.size(); i++) {
            values.add(null);
        }
        if (futures.isEmpty()) {
            completer.set(new ArrayList<>(values));
        }
        for (int i = 0; i < futures.size(); i++) {
            int index = i;
            ListenableFuture future = this.futures.get(i);
            future.addListener(() -> setOneValue(index, future), executor);
        }
    }

    private void setOneValue(int index, ListenableFuture future) {
        // This returns quietly once done; ListFuture there also asserts allMustSucceed, throwing
        // IllegalStateException otherwise.
        if (isDone()) {
            return;
        }
        try {
            values.set(index, Futures.getUninterruptibly(future));
        } catch (CancellationException e) {
            if (allMustSucceed) {
                cancel(false);
            }
        } catch (ExecutionException e) {
            if (allMustSucceed) {
                completer.setException(e.getCause());
            }
        } catch (RuntimeException | Error e) {
            if (allMustSucceed) {
                completer.setException(e);
            }
        } finally {
            if (remaining.decrementAndGet() == 0 && !isDone()) {
                completer.set(new ArrayList<>(values));
            }
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        result.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (ListenableFuture future : futures) {
            future.cancel(mayInterruptIfRunning);
        }
        return result.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return result.isCancelled();
    }

    @Override
    public boolean isDone() {
        return result.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return result.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
