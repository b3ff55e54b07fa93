// Stand-in for kotlinx.coroutines' CancellableContinuation<Unit>, resumed undispatched on a dispatcher.
package app.coroutines;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public class EventDispatcher {
    public final CancellableContinuation<Unit> continuation;

    public EventDispatcher(CancellableContinuation<Unit> continuation) {
        this.continuation = continuation;
    }

    public void resumeOn(CoroutineDispatcher dispatcher) {
        continuation.resumeUndispatched(dispatcher, Unit.INSTANCE);
    }
}
