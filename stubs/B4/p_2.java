// Stand-in for a merged datatransport function; kind 9 reads log_event_dropped rows into ClientMetrics.
package B4;

import android.database.Cursor;
import java.util.HashMap;
import java.util.Map;

public class p_2 {
    public final b3.h_2 store;
    public final HashMap<String, Map<X2.c_2, Long>> counts;
    public final R4.y_2 builder;
    public final int kind;

    public p_2(b3.h_2 store, HashMap counts, R4.y_2 builder, int kind) {
        this.store = store;
        this.counts = counts;
        this.builder = builder;
        this.kind = kind;
    }

    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            counts.computeIfAbsent(cursor.getString(0), k -> new HashMap<>()).put(X2.c_2.forNumber(cursor.getInt(1)), cursor.getLong(2));
        }
        builder.d.addAll(counts.entrySet());
        return builder.a();
    }
}
