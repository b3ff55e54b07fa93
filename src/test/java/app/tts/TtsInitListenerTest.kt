/*
 * Tests how TtsPlugin handles the engine's init callback, which the tests fire by hand through the
 * Robolectric TextToSpeech shadow. The first test registers a result and a queued runnable, then
 * reports success followed by error. The second reports an error with no result registered.
 */
package app.tts

import android.speech.tts.TextToSpeech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import result.MethodResult

@RunWith(RobolectricTestRunner::class)
class TtsInitListenerTest {
    private val plugin = TtsPlugin(RuntimeEnvironment.getApplication())

    @Test
    fun initRunsQueuedCallsOnceAndReportsToTheResult() {
        val replies = mutableListOf<Any?>()
        plugin.setEngine(null, object : MethodResult {
            override fun success(result: Any?) { replies.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { replies.add(errorMessage) }
            override fun notImplemented() {}
        })
        var runs = 0
        plugin.pendingRunnables.add(Runnable { runs++ })
        val engine = shadowOf(plugin.tts)
        // Firing the listener twice shows that the queued runnable runs only once. The later ERROR
        // still overwrites status and reaches the result, and the plugin's progress listener is
        // installed on the engine.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        engine.onInitListener.onInit(TextToSpeech.ERROR)
        assertEquals(1, runs)
        assertEquals(TextToSpeech.ERROR, plugin.status)
        assertSame(plugin.progressListener, engine.utteranceProgressListener)
        // The success reply is 1, and the error text ends in -1, the value of TextToSpeech.ERROR.
        assertEquals(listOf(1, "Failed to initialize TextToSpeech with status: -1"), replies)
    }

    @Test
    fun initWithoutResultLogsTheFailure() {
        shadowOf(plugin.tts).onInitListener.onInit(TextToSpeech.ERROR)
        assertEquals(TextToSpeech.ERROR, plugin.status)
        // With no result registered, the same failure text goes to the log under the tag TTS.
        assertEquals("Failed to initialize TextToSpeech with status: -1", ShadowLog.getLogsForTag("TTS").last().msg)
    }
}
