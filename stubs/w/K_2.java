// Stand-in for CameraX's Camera2CapturePipeline.Pipeline: g the 3A timeout in ns, c the scheduler, d the control.
package w;

import java.util.concurrent.ScheduledExecutorService;

public class K_2 {
    public final long g;
    public final ScheduledExecutorService c;
    public final l_2 d;

    public K_2(long timeoutNanos, ScheduledExecutorService scheduler, l_2 control) {
        this.g = timeoutNanos;
        this.c = scheduler;
        this.d = control;
    }
}
