// Stand-in for CameraX's makeTimeoutFuture resolver (kind 1: null on timeout).
package M;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class e_2 implements CallbackToFutureAdapter.Resolver {
    public final k0.l_2 input;
    public final ScheduledExecutorService scheduler;
    public final long timeoutMs;
    public final int kind;

    public e_2(k0.l_2 input, ScheduledExecutorService scheduler, long timeoutMs, int kind) {
        this.input = input;
        this.scheduler = scheduler;
        this.timeoutMs = timeoutMs;
        this.kind = kind;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        input.b.a(() -> {
            try {
                completer.set(input.b.get());
            } catch (Exception e) {
                // Here any failure of the input, not only a cancellation, cancels the result;
                // CameraX hands a failed input's cause on through setException.
                completer.setCancelled();
            }
        }, Runnable::run);
        if (!input.b.isDone()) {
            ScheduledFuture<?> timeout = scheduler.schedule(() -> completer.set(null), timeoutMs, TimeUnit.MILLISECONDS);
            input.b.a(() -> timeout.cancel(true), Runnable::run);
        }
        return "TimeoutFuture[" + input + "]";
    }
}
