// The collector of a Flow.map{} in the app: hands each upstream value on to the downstream collector.
package flowops;

import continuation.Resumable;
import flow.ValueCollector;

public class MappingCollector implements ValueCollector {
    private final ValueCollector downstream;

    public MappingCollector(ValueCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Resumable resumable) {
        return downstream.emit(value, resumable);
    }
}
