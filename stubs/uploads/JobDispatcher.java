// Stand-in for datatransport's JobInfoScheduler.
package uploads;

import android.content.Context;
import events.EventStore;

public class JobDispatcher {
    public final Context context;
    public final EventStore eventStore;
    public final SchedulerConfig config;

    public JobDispatcher(Context context, EventStore eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }
}
