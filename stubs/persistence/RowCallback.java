// Stand-in for the SQLiteOverlayMigrationManager row lambda: marks a pending BUILD_OVERLAYS migration.
package persistence;

import android.database.Cursor;
import java.util.function.Consumer;

public class RowCallback implements Consumer<Cursor> {
    private final Boolean[] found;

    public RowCallback(Boolean[] found, int kind) {
        this.found = found;
    }

    @Override
    public void accept(Cursor row) {
        if ("BUILD_OVERLAYS".equals(row.getString(0))) {
            found[0] = true;
        }
    }
}
