// Stand-in for Firestore's Function<Cursor, T>.
package scheduling;

import android.database.Cursor;

public interface CursorMapper {
    Object map(Cursor cursor);
}
