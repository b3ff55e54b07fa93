// Stand-in for kotlinx.coroutines' Flow, its collect taking the continuation explicitly.
package flows;

import continuations.Resumable;

public interface DataFlow {
    Object collectFlow(DataCollector collector, Resumable continuation);
}
