/*
 * Passes value straight to the store's saveString under key, like the saver.
 */
package prefs

internal suspend fun clearStringPref(store: PrefsStore, key: String, value: String) {
    store.saveString(key, value)
}
