// Stand-in for a merged datatransport function; kind 12 loads the transport contexts that have events.
package R4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

public class k {
    public final int kind;

    public k(int kind) {
        this.kind = kind;
    }

    public Object apply(SQLiteDatabase db) {
        ArrayList<U2.i_2> contexts = new ArrayList<>();
        // This skips t.extras, which datatransport also selects and decodes into each context.
        try (Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0])) {
            while (cursor.moveToNext()) {
                contexts.add(new U2.i_2(cursor.getString(1), cursor.getInt(2)));
            }
        }
        return contexts;
    }
}
