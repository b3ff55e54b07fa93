/*
 * Passes value straight to the store's saveString under key, unchanged.
 */
package prefs

internal suspend fun updateStringPref(store: PrefsStore, key: String, value: String) {
    store.saveString(key, value)
}
