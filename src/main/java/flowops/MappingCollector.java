// The collector of a Flow.map{} in the app: hands each upstream value on to the downstream collector.
package flowops;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public class MappingCollector implements FlowCollector {
    private final FlowCollector downstream;

    public MappingCollector(FlowCollector downstream, int kind) {
        // kind is accepted and dropped.
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation resumable) {
        // Returns downstream's result, so suspension passes through unchanged.
        return downstream.emit(value, resumable);
    }
}
