// Stand-in for kotlinx.coroutines' CancellableContinuation<Unit>, resumed undispatched on a dispatcher.
package app.coroutines;

import app.scheduler.Dispatcher;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public class EventDispatcher {
    public final CancellableContinuation<Unit> continuation;

    public EventDispatcher(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }

    public void resumeOn(Dispatcher dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
