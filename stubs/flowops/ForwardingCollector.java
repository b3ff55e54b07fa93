// Stand-in for a flow operator's collector: it passes values on to the downstream collector.
package flowops;

import flows.DataCollector;
import flowstate.CollectorInput;

public class ForwardingCollector implements DataCollector {
    public final DataCollector downstream;
    public final CollectorInput input;
    public final CollectorState state;

    public ForwardingCollector(DataCollector downstream, CollectorInput input, CollectorState state) {
        this.downstream = downstream;
        this.input = input;
        this.state = state;
    }
}
