// Stand-in for the step of DataStore's Preferences.edit that updateData runs: the edit block on a mutable copy.
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation

class EditTransform(
    private val transform: suspend (MutablePreferences) -> Unit,
    completion: Continuation<*>?,
) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(preferences: Preferences): Preferences =
        preferences.toMutablePreferences().also { transform(it) }
}
