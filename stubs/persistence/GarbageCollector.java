// Stand-in for Firestore's LruGarbageCollector: removes the documents that no target holds.
package persistence;

public class GarbageCollector {
    public static final long INTERVAL_MS = 5 * 60 * 1000;

    public int collect(SqlitePersistence persistence) {
        // Drops every untargeted document at once, whereas LRU collection removes only the least
        // recently used share.
        return persistence.execute("DELETE FROM remote_documents WHERE path NOT IN (SELECT path FROM target_documents)");
    }
}
