// Stand-in for Firestore's util.Executors.
package app.concurrent;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor continuationExecutor = Runnable::run;
    public static final Executor callbackExecutor = TaskExecutors.MAIN_THREAD;
}
