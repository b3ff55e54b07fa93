// Stand-in for Firestore's SQLitePersistence: an in-memory SQLite database with the tables used here.
package persistence;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import auth.AuthUser;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class SqlitePersistence {
    public final SQLiteDatabase db = SQLiteDatabase.create(null);
    public final RemoteDocuments remoteDocuments = new RemoteDocuments();

    public SqlitePersistence() {
        db.execSQL("CREATE TABLE data_migrations (migration_name TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE mutation_queues (uid TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE document_mutations (uid TEXT, path TEXT, batch_id INTEGER)");
        db.execSQL("CREATE TABLE remote_documents (path TEXT PRIMARY KEY, contents TEXT)");
        db.execSQL("CREATE TABLE target_documents (target_id INTEGER, path TEXT)");
        db.execSQL("CREATE TABLE index_entries (document_key TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE document_overlays (uid TEXT, path TEXT, largest_batch_id INTEGER, PRIMARY KEY (uid, path))");
    }

    /**
     * Ignores the action name and tells no reference delegate, unlike Firestore's transaction.
     */
    public <T> T runTransaction(String action, Supplier<T> operation) {
        db.beginTransaction();
        try {
            T result = operation.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void runTask(String action, Runnable operation) {
        runTransaction(action, () -> {
            operation.run();
            return null;
        });
    }

    public int execute(String sql, Object... args) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            }
            return statement.executeUpdateDelete();
        }
    }

    /**
     * Takes only string arguments passed straight to rawQuery; Firestore's binds typed values via
     * a cursor factory.
     */
    public Query query(String sql, String... args) {
        return new Query(sql, args);
    }

    /**
     * Returns the user; Firestore's builds that user's index manager.
     */
    public Object indexStore(AuthUser user) {
        return user;
    }

    /**
     * Drops the index store, which Firestore's passes to its queue.
     */
    public SqliteMutationStore mutationStore(AuthUser user, Object indexStore) {
        return new SqliteMutationStore(this, user);
    }

    public Overlays overlayCache(AuthUser user) {
        return new Overlays(user.uid);
    }

    public class Query {
        private final String sql;
        private final String[] args;

        Query(String sql, String[] args) {
            this.sql = sql;
            this.args = args;
        }

        public Cursor startCursor() {
            return db.rawQuery(sql, args);
        }

        public int forEach(Consumer<Cursor> consumer) {
            int rows = 0;
            try (Cursor cursor = startCursor()) {
                while (cursor.moveToNext()) {
                    rows++;
                    consumer.accept(cursor);
                }
            }
            return rows;
        }
    }

    public class RemoteDocuments {
        public Map<Object, Object> getAll(Set<?> keys) {
            Map<Object, Object> documents = new HashMap<>();
            for (Object key : keys) {
                try (Cursor cursor = db.rawQuery("SELECT contents FROM remote_documents WHERE path = ?", new String[] {(String) key})) {
                    // A missing path maps to null; Firestore's gives an invalid document.
                    documents.put(key, cursor.moveToNext() ? cursor.getString(0) : null);
                }
            }
            return documents;
        }
    }

    public class Overlays {
        private final String uid;

        Overlays(String uid) {
            this.uid = uid;
        }

        public void save(String path, int largestBatchId) {
            execute("INSERT OR REPLACE INTO document_overlays (uid, path, largest_batch_id) VALUES (?, ?, ?)", uid, path, largestBatchId);
        }
    }
}
