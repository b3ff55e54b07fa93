// Stand-in for kotlinx's flowOf: emits its values in order.
package flows;

import flow.ValueCollector;
import flow.ValueFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class SourceFlow implements ValueFlow {
    private final Object[] values;

    public SourceFlow(Object... values) {
        this.values = values;
    }

    @Override
    public Object emit(ValueCollector collector, Continuation<? super Unit> resumable) {
        for (Object value : values) {
            if (collector.emit(value, resumable) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
