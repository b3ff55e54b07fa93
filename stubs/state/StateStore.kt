// Stand-in for DataStore, under the name that ResourceHolder uses.
package state

typealias StateStore<T> = androidx.datastore.core.DataStore<T>
