/*
 * Writes a Boolean to the context's preferences DataStore under a boolean key built from the given
 * name, via one edit transform.
 */
package prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import datastore.EditTransform

internal suspend fun setBooleanPref(key: String, store: PrefsStore, value: Boolean) {
    val prefKey = booleanPreferencesKey(key)

    PrefsDataStore.forContext(store.context).update(
        EditTransform(
            WriteBooleanPref(prefKey, value, null),
            null
        )
    )
}
