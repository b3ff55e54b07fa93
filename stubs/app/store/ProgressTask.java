// Stand-in for Firestore's LoadBundleTask: progress to its listeners, then the last progress or a failure.
package app.store;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.OnProgressListener;
import java.util.ArrayList;

public class ProgressTask extends Task<ProgressTask.Progress> {
    public final Object lock = new Object();
    public final ArrayList<ProgressListenerEntry> progressListeners = new ArrayList<>();

    public void setProgress(Progress progress) {
        synchronized (lock) {
            for (ProgressListenerEntry entry : progressListeners) {
                entry.executor.execute(() -> ((OnProgressListener) entry.listener).onProgress(progress));
            }
        }
        if (!progress.taskState.equals("running")) {
            complete(progress, null);
        }
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    // LoadBundleTaskProgress.
    public static class Progress {
        public int documentsLoaded;
        public int totalDocuments;
        public long bytesLoaded;
        public long totalBytes;
        public String taskState = "running";

        public Progress(int totalDocuments, long totalBytes) {
            this.totalDocuments = totalDocuments;
            this.totalBytes = totalBytes;
        }

        public Progress next(int documentsLoaded, long bytesLoaded, String taskState) {
            Progress next = new Progress(totalDocuments, totalBytes);
            next.documentsLoaded = documentsLoaded;
            next.bytesLoaded = bytesLoaded;
            next.taskState = taskState;
            return next;
        }
    }
}
