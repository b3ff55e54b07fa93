// Stand-in for an R8-merged Firestore lambda; kind 2 is LocalStore.collectGarbage's body.
package app.dispatch;

import java.util.function.Supplier;
import persistence.GarbageCollector;
import persistence.LocalCache;

public class StoreFunction implements Supplier<Object> {
    private final LocalCache localCache;
    private final GarbageCollector collector;

    /**
     * kind is not stored, so every instance runs the collector.
     */
    public StoreFunction(int kind, LocalCache localCache, GarbageCollector collector) {
        this.localCache = localCache;
        this.collector = collector;
    }

    @Override
    public Object get() {
        return collector.collect(localCache.persistence);
    }
}
