// Stand-in for Firestore's AsyncQueue: one thread that runs its work in order.
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
