// Stand-in for kotlinx.coroutines' HandlerContext: dispatches to a Handler.
package app.coroutines;

import android.os.Handler;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class DispatcherBase extends CoroutineDispatcher {
    public final Handler handler;

    public DispatcherBase(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // A rejected post is dropped silently, while kotlinx cancels the job.
        handler.post(block);
    }
}
