// Stand-in for a flow operator's collector: it passes values on to the downstream collector.
package flowops;

import flowstate.CollectorInput;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public class ForwardingCollector implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;
    public final CollectorInput input;
    public final CollectorState state;

    public ForwardingCollector(FlowCollector<Object> downstream, CollectorInput input, CollectorState state) {
        this.downstream = downstream;
        this.input = input;
        this.state = state;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> completion) {
        return downstream.emit(value, completion);
    }
}
