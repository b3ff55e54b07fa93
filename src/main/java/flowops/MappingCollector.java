// The collector of a Flow.map{} in the app: hands each upstream value on to the downstream collector.
package flowops;

import flow.ValueCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class MappingCollector implements ValueCollector {
    private final ValueCollector downstream;

    public MappingCollector(ValueCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> resumable) {
        return downstream.emit(value, resumable);
    }
}
