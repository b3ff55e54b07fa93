// Stand-in for Firestore's IndexBackfiller: writes index entries for the documents not yet indexed.
package persistence;

public class IndexBackfillTask {
    public static final long DELAY_MS = 60 * 1000;
    public final SqlitePersistence persistence;

    public IndexBackfillTask(SqlitePersistence persistence) {
        this.persistence = persistence;
    }

    /**
     * Indexes every document in one pass, whereas IndexBackfiller caps how many documents each run
     * processes.
     */
    public int backfill() {
        return persistence.execute("INSERT OR IGNORE INTO index_entries (document_key) SELECT path FROM remote_documents");
    }
}
