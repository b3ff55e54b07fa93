// Stand-in for Firestore's LruGarbageCollector.GCScheduler.
package persistence;

public class GcScheduler {
    public final Object localCache;
    public final Object collector;
    public final Object queue;
    public boolean hasRun;
    public Object task;

    public GcScheduler(Object queue, Object localCache, Object collector) {
        this.queue = queue;
        this.localCache = localCache;
        this.collector = collector;
    }
}
