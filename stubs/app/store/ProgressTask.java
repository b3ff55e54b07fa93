// Stand-in for Firestore's LoadBundleTask.
package app.store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.OnProgressListener;
import java.util.ArrayList;

public class ProgressTask extends Task<ProgressTask.Progress> {
    public final Object lock = new Object();
    public final ArrayList<ProgressListenerEntry> progressListeners = new ArrayList<>();

    // The listener list is read on the main thread, where a listener added right after the load is
    // queued is already in place, so it gets every snapshot in order.
    public void setProgress(Progress progress) {
        TaskExecutors.MAIN_THREAD.execute(() -> {
            synchronized (lock) {
                for (ProgressListenerEntry entry : progressListeners) {
                    entry.executor.execute(() -> ((OnProgressListener) entry.listener).onProgress(progress));
                }
            }
        });
        if (!progress.taskState.equals("running")) {
            complete(progress, null);
        }
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    // LoadBundleTaskProgress.
    public static class Progress {
        public final int documentsLoaded;
        public final int totalDocuments;
        public final long bytesLoaded;
        public final long totalBytes;
        public final String taskState;

        public Progress(int documentsLoaded, int totalDocuments, long bytesLoaded, long totalBytes, String taskState) {
            this.documentsLoaded = documentsLoaded;
            this.totalDocuments = totalDocuments;
            this.bytesLoaded = bytesLoaded;
            this.totalBytes = totalBytes;
            this.taskState = taskState;
        }
    }
}
