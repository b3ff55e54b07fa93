// Stand-in for AndroidX's Preference.SummaryProvider.
package prefs;

import androidx.preference.Preference;

public interface Handler {
    CharSequence getSummary(Preference preference);
}
