// Stand-in for androidx.loader's ModernAsyncTask: its loader's work, then the result posted to the main thread.
package loader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundTask {
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Loader worker;

    public BackgroundTask(Loader worker) {
        this.worker = worker;
    }

    public void finish(Object result) {
        new Handler(Looper.getMainLooper()).post(() -> worker.complete(result, cancelled.get()));
    }
}
