/*
 * Tests DataCollectionConfig, which decides whether data collection is enabled from a value in its
 * shared preferences, then manifest meta-data, then a default of true, and which reports changes
 * to an EventPublisher. It also checks AuthToken equality. A fresh config is built after each
 * write, so the stored value is read again.
 */
package app.datacollection

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import v4.DataCollectionEvent
import v4.EventPublisher

@RunWith(RobolectricTestRunner::class)
class DataCollectionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedValueWinsOverManifestAndChangesArePublishedOnce() {
        val publisher = EventPublisher()
        val events = mutableListOf<DataCollectionEvent>()
        publisher.subscribe { events.add(it) }
        val config = DataCollectionConfig(context, "app", publisher)
        // With nothing stored and no meta-data, the default is true.
        assertTrue(config.dataCollectionEnabled)
        // Writing the key straight into the config's prefs with commit makes the next config see
        // it at once.
        config.prefs.edit().putBoolean("firebase_data_collection_default_enabled", false).commit()
        assertFalse(DataCollectionConfig(context, "app", publisher).dataCollectionEnabled)
        // These three calls together publish exactly one event, so setting a value equal to the
        // current one publishes nothing.
        config.setDataCollectionEnabled(true)
        config.setDataCollectionEnabled(false)
        config.setDataCollectionEnabled(false)
        assertEquals(1, events.size)
        config.setDataCollectionEnabled(true)
        // The last set is persisted, and a fresh config reads true.
        assertTrue(DataCollectionConfig(context, "app", publisher).dataCollectionEnabled)
    }

    @Test
    fun manifestMetaDataGivesTheDefault() {
        // Meta-data is placed into Robolectric's package info for this app, so with no stored
        // value the constructor finds a manifest default of false.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putBoolean("firebase_data_collection_default_enabled", false) }
        assertFalse(DataCollectionConfig(context, "app", EventPublisher()).dataCollectionEnabled)
    }

    @Test
    fun authTokensAreEqualByToken() {
        // Equality, hash code and toString depend only on the token field, and this holds when it
        // is null too.
        fun token(value: String?) = AuthToken().apply { token = value }
        assertEquals(token("t"), token("t"))
        assertEquals(token("t").hashCode(), token("t").hashCode())
        assertEquals(token(null), token(null))
        assertNotEquals(token("t"), token("u"))
        assertEquals("AuthToken{token=t}", token("t").toString())
    }
}
