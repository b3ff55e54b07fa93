// Stand-in for kotlinx's FlowCollector.
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object emit(Object value, Continuation<? super Unit> resumable);
}
