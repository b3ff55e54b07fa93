// Stand-in for kotlinx.coroutines' ExecutorCoroutineDispatcherImpl.
package app.dispatchers;

import app.scheduler.Dispatcher;
import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public class ExecutorDispatcher extends Dispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        executor.execute(block);
    }
}
