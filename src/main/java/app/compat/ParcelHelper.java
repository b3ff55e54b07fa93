package app.compat;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.ArrayList;

/** file_picker's typed read of the picked items (API 33). */
public final class ParcelHelper {
    public static ArrayList getSelectedItems(Bundle bundle) {
        // This typed overload of getParcelableArrayList exists only from API 33, so callers must
        // check the version first.
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }
}
