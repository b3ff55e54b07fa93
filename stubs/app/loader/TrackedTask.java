// Stand-in for androidx.loader's AsyncTaskLoader.LoadTask (ModernAsyncTask); state 3 is FINISHED.
package app.loader;

import app.plugin.bridge.LiveTracker;
import loader.BackgroundTask;

public class TrackedTask extends BackgroundTask {
    public final LiveTracker tracker;
    public volatile int state = 1;

    public TrackedTask(LiveTracker tracker) {
        super(tracker);
        this.tracker = tracker;
    }
}
