// Stand-in for androidx.loader's AsyncTaskLoader with its LoaderInfo's LiveData.
package app.plugin.bridge;

import androidx.lifecycle.A_2;
import app.loader.TrackedTask;
import loader.Loader;

public class LiveTracker extends Loader {
    public TrackedTask activeTask;
    public TrackedTask pendingTask;
    public boolean closed;
    public A_2 liveData;

    public LiveTracker(Runnable work, A_2 liveData) {
        super(work);
        this.liveData = liveData;
    }

    public void refresh() {
        if (pendingTask == null && activeTask != null) {
            execute();
        }
    }
}
