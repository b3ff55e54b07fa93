// Stand-in for Firestore's util.Executors: DIRECT_EXECUTOR and DEFAULT_CALLBACK_EXECUTOR (the main thread).
package app.concurrent;

import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor continuationExecutor = Runnable::run;
    public static final Executor callbackExecutor = TaskExecutors.MAIN_THREAD;
}
