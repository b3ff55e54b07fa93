// Stand-in for DataStore's Preferences.Key, under the name that the plugin's files use.
package datastore

typealias PrefKey<T> = androidx.datastore.preferences.core.Preferences.Key<T>
