/*
 * Keeps one Preferences DataStore per files directory, keyed by the FlutterSharedPreferences file
 * under datastore/, and delegates every DataStore member to it. forContext is synchronized so that
 * two callers cannot create two stores for the same file, because DataStore does not allow two
 * active stores on one file.
 */
package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import datastore.EditTransform
import java.io.File

/**
 * The plugin's "FlutterSharedPreferences" data store, one for each application's files dir.
 */
class PrefsDataStore private constructor(private val store: DataStore<Preferences>) :
    DataStore<Preferences> by store {

    suspend fun update(transform: EditTransform): Preferences = store.updateData(transform)

    companion object {
        private val stores = HashMap<File, PrefsDataStore>()

        @Synchronized
        fun forContext(context: Context): PrefsDataStore {
            val file = File(context.applicationContext.filesDir, "datastore/FlutterSharedPreferences.preferences_pb")
            return stores.getOrPut(file) { PrefsDataStore(PreferenceDataStoreFactory.create { file }) }
        }
    }
}
