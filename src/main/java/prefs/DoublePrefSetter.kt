/*
 * Writes a Double to the context's preferences DataStore under a double key built from the given
 * name, via one edit transform.
 */
package prefs

import androidx.datastore.preferences.core.doublePreferencesKey
import datastore.EditTransform

internal suspend fun setDoublePref(key: String, store: PrefsStore, amount: Double) {
    val prefKey = doublePreferencesKey(key)

    PrefsDataStore.forContext(store.context).update(
        EditTransform(
            WriteDoublePref(prefKey, amount, null),
            null
        )
    )
}
