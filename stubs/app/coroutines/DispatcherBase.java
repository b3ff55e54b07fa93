// Stand-in for kotlinx.coroutines' HandlerContext: dispatches to a Handler.
package app.coroutines;

import android.os.Handler;
import app.scheduler.Dispatcher;
import kotlin.coroutines.CoroutineContext;

public class DispatcherBase extends Dispatcher {
    public final Handler handler;

    public DispatcherBase(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        handler.post(block);
    }
}
