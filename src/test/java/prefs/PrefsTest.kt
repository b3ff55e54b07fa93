/*
 * Tests that the preference helpers write through the DataStore that PrefsDataStore.forContext
 * returns for the wrapped context. Each helper gets a fresh PrefsStore around the same
 * application, yet all writes land in one store. The update replaces the value saved under a, and
 * clearing b stores the given empty string rather than removing the key.
 */
package prefs

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Test
    fun settersWriteThroughTheContextsDataStore() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        setBooleanPref("flag", PrefsStore(context), true)
        setDoublePref("ratio", PrefsStore(context), 0.5)
        setLongPref("count", PrefsStore(context), 7L)
        saveStringPref(PrefsStore(context), "a", "one")
        updateStringPref(PrefsStore(context), "a", "two")
        clearStringPref(PrefsStore(context), "b", "")
        // runBlocking lets the test suspend on data.first() to read one snapshot holding all five
        // values.
        val prefs = PrefsDataStore.forContext(PrefsStore(context).context).data.first()
        assertEquals(true, prefs[booleanPreferencesKey("flag")])
        assertEquals(0.5, prefs[doublePreferencesKey("ratio")])
        assertEquals(7L, prefs[longPreferencesKey("count")])
        assertEquals("two", prefs[stringPreferencesKey("a")])
        assertEquals("", prefs[stringPreferencesKey("b")])
    }
}
