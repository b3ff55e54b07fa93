// Stand-in for datatransport's SQLiteEventStore: b() the database, b the clock, d the config.
package b3;

import B4.p_2;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import eventstore.EventSchema;

public class h_2 implements c_2, d_2 {
    public final EventSchema schema;
    public final Clock b;
    public final Config d;

    public h_2(EventSchema schema, Clock clock, Config config) {
        this.schema = schema;
        this.b = clock;
        this.d = config;
    }

    public interface Clock {
        long l();
    }

    // EventStoreConfig: d is the event clean-up age in ms.
    public static class Config {
        public final long d;

        public Config(long eventCleanUpAge) {
            this.d = eventCleanUpAge;
        }
    }

    /**
     * SQLiteEventStore retries while the database is locked, but this stub asks once.
     */
    public SQLiteDatabase b() {
        return schema.getWritableDatabase();
    }

    public static Object w(Cursor cursor, p_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * SQLiteEventStore runs this check and the update or insert inside one transaction, but this
     * stub runs them without one.
     */
    public void t(long count, X2.c_2 reason, String logSource) {
        SQLiteDatabase db = b();
        String[] args = {logSource, Integer.toString(reason.number)};
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args)) {
            if (cursor.getCount() > 0) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count + " WHERE log_source = ? AND reason = ?", args);
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.number);
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }

    public Object h(R4.k function) {
        SQLiteDatabase db = b();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
