/*
 * Starts MainActivity under Robolectric and checks what reaches the engine's channels. It checks
 * the reply of the registered MlKitCommonsPlugin and its detaching on destroy, the locale message
 * sent once a Dart side listens, and the map for a key-down event on the key channel. Messages are
 * encoded and decoded with the standard codec.
 */
package app

import app.main.MainActivity
import android.view.KeyEvent
import app.mlkit.MlKitCommonsPlugin
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val codec = StandardMessageCodec.INSTANCE

    @Test
    fun startRegistersPluginsAndMlKitCommonsAnswersNotImplemented() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = controller.get().flutterEngine
        val plugin = engine.plugins.attached.filterIsInstance<MlKitCommonsPlugin>().single()
        assertEquals("google_mlkit_commons", plugin.channel.name)
        val replies = mutableListOf<ByteBuffer?>()
        engine.dartExecutor.sendFromDart("google_mlkit_commons", codec.encodeMessage(listOf("anything", null))) { replies.add(it) }
        // Exactly one reply arrives, and it is null, meaning the handler answered once with no
        // payload.
        assertEquals(listOf<ByteBuffer?>(null), replies)
        controller.destroy()
        assertTrue(engine.plugins.attached.isEmpty())
    }

    @Test
    fun startLocalesReachDartOnceItListens() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val sent = mutableListOf<Any?>()
        engine.dartExecutor.setDartSide { channel, message, _ -> sent.add(channel); sent.add(codec.decodeMessage(message)) }
        // The locale goes out as setLocale with language, country, script and variant, the last
        // two empty here. It is expected only after setDartSide installs a listener.
        assertEquals(listOf("flutter/localization", listOf("setLocale", listOf("en", "US", "", ""))), sent)
    }

    @Test
    fun keyEventReachesDartOnTheKeyChannel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val keys = mutableListOf<Any?>()
        activity.flutterEngine.dartExecutor.setDartSide { channel, message, reply ->
            if (channel == "flutter/keyevent") keys.add(codec.decodeMessage(message))
            // Every channel message gets an answer so that a sender waiting for a reply is not
            // left pending.
            reply.reply(null)
        }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        assertEquals(listOf(mapOf("type" to "keydown", "keyCode" to KeyEvent.KEYCODE_A)), keys)
    }
}
