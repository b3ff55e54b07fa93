/*
 * Tests CameraPlugin's wiring and the Pigeon message handlers that use it. The first test covers
 * the lifecycle owner derived from the context, running tasks on the main thread, and the codec
 * that round-trips registered instances. It also checks the kind numbers of the handlers the
 * plugin creates. The second test sends capture messages through CaptureMessageHandler and
 * compares the reply lists, including how exceptions turn into error lists. The third checks which
 * reply shapes PigeonMessageHandler.reply accepts.
 */
package camera.messages

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import androidx.lifecycle.t_2
import io.flutter.embedding.engine.dart.DartExecutor
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replies.ResultHolder
import video.CaptureOutput
import video.CaptureUseCase

@RunWith(RobolectricTestRunner::class)
class CameraMessagesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun registrar() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val plugin = CameraPlugin(DartExecutor(), activity, null)
        // Built with an Activity, the plugin wraps that activity in an ActivityLifecycleOwner.
        assertSame(activity, (plugin.lifecycleOwner as ActivityLifecycleOwner).activity)
        var ran = 0
        // Here the task runs at once, so ran is 1 without idling the looper.
        plugin.runOnMainThread(MainThreadTask { ran++ })
        assertEquals(1, ran)

        val codec = plugin.getCodec()
        assertSame(codec, plugin.getCodec())
        val instance = Any()
        plugin.instanceManager.add(instance, 7L)
        // flip makes the written buffer readable. Decoding returns the very object added under
        // identifier 7, not an equal copy.
        val encoded = codec.encodeMessage(listOf(instance)).flip() as ByteBuffer
        assertSame(instance, (codec.decodeMessage(encoded) as List<*>)[0])
        // The expected kinds follow creation order: capture 1, recorder 2, preview 12, zoom 6,
        // state 16, channel 1 and surface 10.
        assertEquals(listOf(1, 2, 12, 6, 16, 1, 10), listOf(plugin.createCaptureHandler().kind, plugin.createRecorderHandler().kind,
            plugin.createPreviewHandler().kind, plugin.createZoomHandler().kind, plugin.createStateHandler().kind,
            plugin.createChannelHandler().kind, plugin.createSurfaceHandler().kind))

        // A context that itself implements t_2 becomes the lifecycle owner, while the plain
        // application context leaves it null.
        val owning = object : ContextWrapper(app), t_2 {}
        plugin.context = owning
        assertSame(owning, plugin.lifecycleOwner)
        plugin.context = app
        assertNull(plugin.lifecycleOwner)
        // Once the context is the application, the task is not run inline. It only runs when the
        // main looper is idled, bringing ran to 2.
        plugin.runOnMainThread(MainThreadTask { ran++ })
        assertEquals(1, ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ran)
    }

    @Test
    fun videoCaptureMessages() {
        val plugin = CameraPlugin(DartExecutor(), app, null)
        val handler = PluginHandler(plugin, 1)
        val output = object : CaptureOutput {}
        val replies = mutableListOf<Any?>()
        val reply = ResultHolder { replies.add(it) }
        // Kind 0 creates a use case stored under identifier 5, kind 1 replies with its current
        // state (here the output), and kind 2 sets the target rotation to 3. Each successful reply
        // is a one-element list.
        CaptureMessageHandler(handler, 0).handleMessage(listOf(5L, output), reply)
        val useCase = plugin.instanceManager.instances[5L] as CaptureUseCase
        CaptureMessageHandler(handler, 1).handleMessage(listOf(useCase), reply)
        CaptureMessageHandler(handler, 2).handleMessage(listOf(useCase, 3L), reply)
        assertEquals(listOf(listOf(null), listOf(output), listOf(null)), replies)
        assertEquals(3, useCase.targetRotation)

        // A ChannelError becomes its code, message and details. Any other exception becomes its
        // simple class name, its toString, and a string starting with its cause and stack trace.
        for (error in listOf(ChannelError("no-camera", "No camera", "details"), IllegalStateException("closed"))) {
            val failing = object : CaptureUseCase(CaptureUseCase.defaults) {
                override fun currentState(): Any? = throw error
            }
            CaptureMessageHandler(handler, 1).handleMessage(listOf(failing), reply)
        }
        assertEquals(listOf("no-camera", "No camera", "details"), replies[3])
        val other = replies[4] as List<*>
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: closed"), other.take(2))
        assertTrue((other[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: closed"))
    }

    @Test
    fun newInstanceReplies() {
        // Every kind from 0 to 6 takes a success list, a three-element error list and a null reply
        // without throwing.
        for (kind in 0..6) {
            PigeonMessageHandler(kind).reply(listOf(null))
            PigeonMessageHandler(kind).reply(listOf("channel-error", "failed", null))
            PigeonMessageHandler(kind).reply(null)
        }
        try {
            // An error list needs three elements: with only two, reading the details goes out of
            // range.
            PigeonMessageHandler(1).reply(listOf("code", "message"))
            throw AssertionError("a two-element error list has no details")
        } catch (expected: IndexOutOfBoundsException) {
        }
    }
}
