// Stand-in for CameraX's ImmediateFuture.ImmediateSuccessfulFuture: a future done with its value from the start.
package app.async;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ImmediateValueFuture implements ListenableFuture {
    public static final ImmediateValueFuture NULL_FUTURE = new ImmediateValueFuture(null, 0);
    public final Object value;
    public final int kind;

    public ImmediateValueFuture(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Neither argument is null-checked and a RuntimeException from the executor escapes here,
        // unlike CameraX, which checks both and logs that exception.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }

    @Override
    public String toString() {
        return super.toString() + "[status=SUCCESS, result=[" + value + "]]";
    }
}
