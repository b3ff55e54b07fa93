package prefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The plugin's preferences for a context; its string setters store through saveString.
 */
class PrefsStore(val context: Context) {
    suspend fun saveString(key: String, value: String) {
        // Goes through forContext, so every call shares the app's single store.
        PrefsDataStore.forContext(context).edit { it[stringPreferencesKey(key)] = value }
    }
}
