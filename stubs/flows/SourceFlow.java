// Stand-in for kotlinx's flowOf: emits its values in order.
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public class SourceFlow implements Flow {
    private final Object[] values;

    public SourceFlow(Object... values) {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation resumable) {
        for (Object value : values) {
            // When an emit suspends, this stub returns at once and never emits the later values,
            // unlike flowOf, which goes on to the next value once resumed.
            if (collector.emit(value, resumable) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
