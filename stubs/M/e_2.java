// Stand-in for CameraX's makeTimeoutFuture resolver (kind 1: null on timeout).
package M;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class e_2 implements k0.j_2 {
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
    public Object f(k0.i_2 completer) {
        input.b.a(() -> {
            try {
                completer.b(input.b.get());
            } catch (Exception e) {
                completer.future.b.cancel(false);
            }
        }, Runnable::run);
        if (!input.b.isDone()) {
            ScheduledFuture<?> timeout = scheduler.schedule(() -> completer.b(null), timeoutMs, TimeUnit.MILLISECONDS);
            input.b.a(() -> timeout.cancel(true), Runnable::run);
        }
        return "TimeoutFuture[" + input + "]";
    }
}
