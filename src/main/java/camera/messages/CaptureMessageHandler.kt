/*
 * Answers capture use-case messages, and kind picks the action: 0 builds a CaptureUseCase from a
 * CaptureOutput and registers it under the caller's identifier, 1 returns the use case's current
 * state, and any other kind cancels the use case when isReady accepts the given value. Every
 * branch replies with a list: one element on success, or the three elements from wrapError when
 * the work throws.
 */
package camera.messages

import android.util.Log
import config.ConfigSnapshot
import errors.Texts
import messaging.BinaryMessageHandler
import replies.ResultHolder
import support.CaptureBuilder
import video.CaptureOutput
import video.CaptureUseCase
import videoconfig.CaptureConfig

class CaptureMessageHandler(val handler: PluginHandler, val kind: Int) : BinaryMessageHandler {
    override fun handleMessage(message: Any?, reply: ResultHolder?) {
        when (kind) {
            0 -> {
                // The casts sit outside the try, so a malformed message throws out of
                // handleMessage instead of being turned into an error reply.
                val request = message as List<Any?>
                val identifier = request[0] as Long
                val output = request[1] as CaptureOutput
                val list: List<*> = try {
                    val registry = handler.plugin.instanceManager
                    val defaults = CaptureUseCase.defaults
                    val builder = CaptureBuilder(output)
                    registry.add(
                        CaptureUseCase(CaptureConfig(ConfigSnapshot.from(builder.options))),
                        identifier
                    )
                    listOf(null)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                // If reply is null, the !! throws here, after the use case has already been
                // registered.
                reply!!.reply(list)
            }

            1 -> {
                val list = message as List<Any?>
                val useCase = list[0] as CaptureUseCase
                val result: List<*> = try {
                    listOf(useCase.currentState())
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply!!.reply(result)
            }

            else -> {
                val list = message as List<Any?>
                val useCase = list[0] as CaptureUseCase
                val value = list[1] as Long
                val result: List<*> = try {
                    // toInt keeps only the low 32 bits of the Long, so 4294967297 arrives as 1.
                    if (useCase.isReady(value.toInt())) {
                        useCase.cancel()
                    }
                    listOf(null)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply!!.reply(result)
            }
        }
    }

    /**
     * A ChannelError keeps its own code, message and details. Any other Throwable becomes its
     * simple class name (for example "IllegalStateException"), its toString, and a text that joins
     * its cause and its stack trace.
     */
    private fun wrapError(e: Throwable): List<*> {
        return if (e is ChannelError) {
            listOf(e.code, e.message, e.details)
        } else {
            listOf(
                e.javaClass.simpleName, e.toString(),
                Texts.concat("Cause: ", e.cause, ", Stacktrace: ", Log.getStackTraceString(e))
            )
        }
    }
}
