// Stand-in for kotlinx's Flow.
package flow;

import continuation.Resumable;

public interface ValueFlow {
    Object emit(ValueCollector collector, Resumable resumable);
}
