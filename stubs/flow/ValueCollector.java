// Stand-in for kotlinx's FlowCollector.
package flow;

import continuation.Resumable;

public interface ValueCollector {
    Object emit(Object value, Resumable resumable);
}
