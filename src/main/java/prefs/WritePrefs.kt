package prefs

import androidx.datastore.preferences.core.MutablePreferences
import datastore.PrefKey
import kotlin.coroutines.Continuation

// The edit blocks of setBooleanPref, setDoublePref and setLongPref: each puts its value under its key.

class WriteBooleanPref(private val key: PrefKey<Boolean>, private val value: Boolean, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[key] = value }
}

class WriteDoublePref(private val key: PrefKey<Double>, private val value: Double, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[key] = value }
}

class WriteLongPref(private val key: PrefKey<Long>, private val value: Long, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) { preferences[key] = value }
}
