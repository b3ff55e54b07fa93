package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

// The edit block of setBooleanPref, setDoublePref and setLongPref: it puts its value under its key.

class WritePref<T>(private val key: Preferences.Key<T>, private val value: T, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Overwrites any value already stored under key.
     */
    override suspend fun invoke(preferences: MutablePreferences) { preferences[key] = value }
}

/**
 * Named forms for the three value types; all of them are the same class.
 */
typealias WriteBooleanPref = WritePref<Boolean>
typealias WriteDoublePref = WritePref<Double>
typealias WriteLongPref = WritePref<Long>
