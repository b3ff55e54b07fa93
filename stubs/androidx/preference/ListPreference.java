// Stand-in for AndroidX's ListPreference.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;
    public String value;

    public ListPreference(Context context) {
        super(context);
    }

    // The entry shown for the selected value, or null when nothing is selected.
    public CharSequence getEntry() {
        for (int i = 0; value != null && entryValues != null && i < entryValues.length; i++) {
            if (TextUtils.equals(entryValues[i], value)) {
                // A null entries array throws here; AndroidX gives null.
                return entries[i];
            }
        }
        return null;
    }
}
