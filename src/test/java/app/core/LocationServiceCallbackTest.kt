/*
 * Checks that LocationServiceCallback.isLocationEnabled returns true when either the gps or the
 * network provider is on, and false when both are off, using Robolectric's shadow location
 * manager.
 */
package app.core

import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceCallbackTest {
    @Test
    fun enabledWhenGpsOrNetworkIsOn() {
        val context = RuntimeEnvironment.getApplication()
        val manager = shadowOf(context.getSystemService(LocationManager::class.java))
        // Each pair is (gps, network). Both providers are set before every call, so no state from
        // the previous case carries over.
        val seen = listOf(false to false, true to false, false to true).map { (gps, network) ->
            manager.setProviderEnabled("gps", gps)
            manager.setProviderEnabled("network", network)
            LocationServiceCallback.isLocationEnabled(context)
        }
        assertEquals(listOf(false, true, true), seen)
    }
}
