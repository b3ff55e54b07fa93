// Stand-in for kotlinx's Flow.
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueFlow {
    Object emit(ValueCollector collector, Continuation<? super Unit> resumable);
}
