// Stand-in for Firestore's Consumer<Cursor>.
package scheduling;

import android.database.Cursor;

public interface CursorConsumer {
    void accept(Cursor cursor);
}
