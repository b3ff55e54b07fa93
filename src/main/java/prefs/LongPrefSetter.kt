/*
 * Writes a Long to the context's preferences DataStore under a long key built from the given name,
 * via one edit transform.
 */
package prefs

import androidx.datastore.preferences.core.longPreferencesKey
import datastore.EditTransform

internal suspend fun setLongPref(key: String, store: PrefsStore, amount: Long) {
    val prefKey = longPreferencesKey(key)

    PrefsDataStore.forContext(store.context).update(
        EditTransform(
            WriteLongPref(prefKey, amount, null),
            null
        )
    )
}
