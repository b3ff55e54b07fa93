// Stand-in for datatransport's TransportRuntime.
package transport;

import timing.Listener;
import uploads.Uploader;
import uploads.WorkInitializer;
import workscheduling.WorkScheduler;

public class TransportCore {
    public final Listener eventClock;
    public final Listener uptimeClock;
    public final WorkScheduler scheduler;
    public final Uploader uploader;
    public final WorkInitializer initializer;

    public TransportCore(Listener eventClock, Listener uptimeClock, WorkScheduler scheduler, Uploader uploader, WorkInitializer initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
