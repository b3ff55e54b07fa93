/*
 * Tests ReceiverHandler, whose integer argument picks what onReceive does with its target. Kind 0
 * finishes a WebViewActivity on the close action, and kind 1 refreshes a NetworkStateMonitor's
 * networkType. Kind 2 runs the given lambda, kind 3 copies HDMI audio plug extras into the host,
 * and kind 4 hands a reason to a SyncController. Each case builds the handler directly, calls
 * onReceive with a hand-made Intent and checks the target. Connectivity and telephony state come
 * from Robolectric shadows, and idling the main looper flushes work the handler posts.
 */
package app.util

import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.support.v4.media.c_2
import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import audio.AudioReceiverHost
import io.flutter.plugins.urllauncher.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTelephonyManager
import sync.SyncController
import util.NetworkStateMonitor

@RunWith(RobolectricTestRunner::class)
class ReceiverHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun closeBroadcastFinishesWebView() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // Only the intent action decides the outcome: an unrelated action leaves the activity
        // running.
        ReceiverHandler(activity, 0).onReceive(app, Intent("other action"))
        assertFalse(activity.isFinishing)
        ReceiverHandler(activity, 0).onReceive(app, Intent("close action"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun networkTypes() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val mobile = ConnectivityManager.TYPE_MOBILE
        // Each triple is connection type, mobile subtype and the networkType the monitor should
        // end with. For example, mobile subtype 2 gives 3, subtypes 3 and 17 both give 4, subtype
        // 20 gives 9, and a null type gives 1.
        val cases = listOf(Triple(ConnectivityManager.TYPE_WIFI, 0, 2),
            Triple(ConnectivityManager.TYPE_ETHERNET, 0, 7), Triple(ConnectivityManager.TYPE_BLUETOOTH, 0, 8),
            Triple(mobile, 2, 3), Triple(mobile, 3, 4), Triple(mobile, 17, 4), Triple(mobile, 18, 2), Triple(mobile, 20, 9),
            Triple(mobile, 16, 6), Triple(null, 0, 1))
        for ((type, subtype, expected) in cases) {
            // A null type sets no active network at all, which is how the last case reaches 1.
            connectivity.setActiveNetworkInfo(type?.let {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, subtype, true, NetworkInfo.State.CONNECTED)
            })
            val monitor = NetworkStateMonitor()
            ReceiverHandler(monitor, 1).onReceive(app, Intent())
            assertEquals("type $type subtype $subtype", expected, monitor.networkType)
        }

        // For mobile subtype 13, the result also depends on the TelephonyManager display info,
        // here an NR NSA override. The expected 10 is checked only after the main looper is idled.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, mobile, 13, true, NetworkInfo.State.CONNECTED))
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setTelephonyDisplayInfo(
            ShadowTelephonyManager.createTelephonyDisplayInfo(13, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA))
        val monitor = NetworkStateMonitor()
        ReceiverHandler(monitor, 1).onReceive(app, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10, monitor.networkType)
    }

    @Test
    fun hdmiPlugAndOtherReceivers() {
        val host = AudioReceiverHost()
        // Plug state 1, encodings 5 and 6, and a maximum of 6 channels are sent as extras, and the
        // test expects them in host.capabilities.
        val plugged = Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
            .putExtra(AudioManager.EXTRA_ENCODINGS, intArrayOf(5, 6)).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6)
        ReceiverHandler(host, 3).onReceive(app, plugged)
        assertArrayEquals(intArrayOf(5, 6), host.capabilities.encodings)
        assertEquals(6, host.capabilities.maxChannelCount)

        var triggered = 0
        ReceiverHandler(c_2 { triggered++ }, 2).onReceive(app, Intent())
        assertEquals(1, triggered)
        val reasons = mutableListOf<Int>()
        // The SyncController callback is not called during onReceive. It stays empty until the
        // posted work runs on the main looper, then receives reason 1.
        ReceiverHandler(SyncController { reasons.add(it) }, 4).onReceive(app, Intent())
        assertTrue(reasons.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), reasons)
    }
}
