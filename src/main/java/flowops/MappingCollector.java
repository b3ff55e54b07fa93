// The collector of a Flow.map{} in the app: hands each upstream value on to the downstream collector.
package flowops;

import continuation.Resumable;
import flow.ValueCollector;

public class MappingCollector implements ValueCollector {
    private final ValueCollector downstream;
    private final int kind;

    public MappingCollector(ValueCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Resumable resumable) {
        return downstream.emit(value, resumable);
    }
}
