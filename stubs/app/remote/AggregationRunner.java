// Stand-in for Firestore's FirestoreChannel: its call provider and queue.
package app.remote;

import app.executor.ExecutorProvider;
import app.util.ContinuationPair;

public class AggregationRunner {
    public final ContinuationPair callProvider;
    public final ExecutorProvider asyncQueue;
    public final ContinuationPair pair;
    public final ExecutorProvider queue;

    public AggregationRunner(ContinuationPair callProvider, ExecutorProvider asyncQueue) {
        this.callProvider = callProvider;
        this.asyncQueue = asyncQueue;
        this.pair = callProvider;
        this.queue = asyncQueue;
    }
}
