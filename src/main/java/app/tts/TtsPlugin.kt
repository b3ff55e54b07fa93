package app.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.Locale
import result.MethodResult

/**
 * flutter_tts's plugin state that the init listeners use. Its first TextToSpeech reports init to
 * no one (mode 1); setEngine starts one that reports init to the given result (mode 0).
 */
class TtsPlugin(private val context: Context) {
    var status: Int? = null
    val pendingRunnables = ArrayList<Runnable>()
    var eventSink: MethodResult? = null
    val progressListener: UtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String?) {}
        override fun onDone(utteranceId: String?) {}
        override fun onError(utteranceId: String?) {}
    }
    var tts: TextToSpeech? = TextToSpeech(context, TtsInitListener(this, 1))

    fun setEngine(engine: String?, result: MethodResult) {
        // Cleared first so status reflects only the new engine's init.
        status = null
        // Kept so the mode-0 listener can answer it once init completes.
        eventSink = result
        tts = TextToSpeech(context, TtsInitListener(this, 0), engine)
    }

    /**
     * Throws if tts is null; LANG_AVAILABLE and the higher country and variant results count as
     * supported.
     */
    fun isLocaleSupported(locale: Locale): Boolean =
        tts!!.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE
}
