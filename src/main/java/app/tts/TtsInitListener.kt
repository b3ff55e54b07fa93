/*
 * Handles TextToSpeech init completion for the owning plugin in one of two modes. Both modes
 * record the status and drain queued runnables under the owner's lock, then on success attach the
 * progress listener and switch to the default voice's locale when it is supported. Mode 0 also
 * reports the outcome to the event sink as 1 or a TtsError; any other mode passes a failed status
 * to a_2.p instead.
 */
package app.tts

import android.speech.tts.TextToSpeech
import android.util.Log

class TtsInitListener(
    @JvmField val owner: TtsPlugin,
    @JvmField val mode: Int
) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        when (mode) {
            0 -> {
                // Status and queue are updated in one locked block, so the queue is drained only
                // after the new status is stored; the queued runnables run on this callback's
                // thread.
                synchronized(owner) {
                    owner.status = status
                    for (pendingRunnable in owner.pendingRunnables) {
                        pendingRunnable.run()
                    }
                    owner.pendingRunnables.clear()
                }

                if (status == TextToSpeech.SUCCESS) {
                    owner.tts!!.setOnUtteranceProgressListener(owner.progressListener)
                    // A missing default voice or a rejected locale is only logged; initialization
                    // still counts as successful.
                    try {
                        val locale = owner.tts!!.defaultVoice.locale
                        if (owner.isLocaleSupported(locale)) {
                            owner.tts!!.setLanguage(locale)
                        }
                    } catch (e: NullPointerException) {
                        Log.e("TTS", "getDefaultLocale: " + e.message)
                    } catch (e: IllegalArgumentException) {
                        Log.e("TTS", "getDefaultLocale: " + e.message)
                    }

                    // The event sink receives 1 even when the locale could not be set; it must
                    // already be assigned, or the non-null assertion throws.
                    owner.eventSink!!.success(1)
                } else {
                    owner.eventSink!!.error(
                        "TtsError",
                        "Failed to initialize TextToSpeech with status: $status", null
                    )
                }
            }
            else -> {
                // Identical to mode 0, but the outcome is not sent to an event sink.
                synchronized(owner) {
                    owner.status = status
                    for (pendingRunnable in owner.pendingRunnables) {
                        pendingRunnable.run()
                    }
                    owner.pendingRunnables.clear()
                }

                if (status == TextToSpeech.SUCCESS) {
                    owner.tts!!.setOnUtteranceProgressListener(owner.progressListener)
                    try {
                        val locale = owner.tts!!.defaultVoice.locale
                        if (owner.isLocaleSupported(locale)) {
                            owner.tts!!.setLanguage(locale)
                        }
                    } catch (e: NullPointerException) {
                        Log.e("TTS", "getDefaultLocale: " + e.message)
                    } catch (e: IllegalArgumentException) {
                        Log.e("TTS", "getDefaultLocale: " + e.message)
                    }
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.p(
                        status,
                        "Failed to initialize TextToSpeech with status: ", "TTS"
                    )
                }
            }
        }
    }
}
