/*
 * Runs one deferred action picked by an integer kind, with the target and argument stored at
 * construction and cast inside run to the types that kind expects. The kinds complete futures and
 * task completion sources, forward observed values, register a source with a merged live-data
 * mediator, wire camera surfaces to GL renderers, move scheduled tasks between states, and control
 * audio capture. The casts are unchecked, so a kind paired with the wrong payload fails with
 * ClassCastException only when run executes. A kind outside 0 through 28 falls to the final
 * branch, which copies an audio amplitude.
 */
package tasks

import adapters.ObserverAdapter
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.util.Size
import android.view.Surface
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.fragment.app.f_2
import androidx.lifecycle.B_2
import androidx.lifecycle.C_2
import audio.AudioCapture
import audio.AudioSourceError
import audio.StreamTask
import callbacks.IndexedCallback
import callbacks.LiveDataOwner
import camera.EnumHelper
import camera.ReleasedImageListener
import checks.GlChecks
import collections.LinkedEntry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import core.InputSurfaceRequest
import core.OutputEvent
import dual.DualReleaseListener
import dual.DualSurfaceProcessor
import encoder.BufferProvider
import functional.Callback
import futures.SafeFuture
import handlers.IndexedConsumer
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import jobs.ScheduledTask
import jobs.TaskQueue
import jobs.TaskSource
import jobs.TaskState
import livedata.IndexedObserver
import livedata.MergedLiveData
import org.json.JSONObject
import plugin.ErrorNotifier
import results.ResultHolder
import processing.OutputSurface
import processing.PendingRequest
import processing.PendingTask
import processing.RendererState
import processing.SurfaceEdge
import processing.SurfaceProcessor
import processing.SurfaceReleaseListener
import recording.CallbackPair
import runnables.IndexedRunnable
import support.IntentHandler
import channel.PigeonChannel
import java.util.concurrent.Callable
import utils.Logger
import java.util.concurrent.Executor
import video.EncoderCallback
import video.EncoderSession
import video.RecordEvent
import video.RecorderState
import video.RecordingSession
import video.StateObserver
import webview.JavaScriptChannelProxy
import webview.ResultCallback

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    /**
     * Builds kind 5, with the future as target and the completer as argument, so run first
     * completes the completer with null and then cancels the future with interruption.
     */
    constructor(
        completer: Completer<*>,
        future: SafeFuture<*>
    ) : this(5, future, completer)

    override fun run() {
        when (kind) {
            // A null result fails the completer with IllegalStateException; otherwise the
            // completer receives the result's value, which may itself be null.
            0 -> {
                val result = ((target as LiveDataOwner).liveData as C_2<*>).d() as ObservableResult?
                val completer = argument as Completer<Any?>

                if (result == null) {
                    completer.setException(IllegalStateException("Observable has not yet been initialized with a value."))
                } else {
                    completer.set(result.value)
                }
            }
            // The value is delivered only while the wrapper's active flag reads true when run
            // executes, so a value queued before deactivation is dropped.
            1 -> {
                val wrapper = target as ActiveObserver
                if (wrapper.active.get()) {
                    val value = (argument as ObservableResult).value
                    wrapper.observer.onValue(value)
                }
            }
            // A null argument throws NullPointerException before the mediator's source list is
            // touched.
            2 -> {
                val mediator = target as MergedLiveData
                val observer = ObserverAdapter(IndexedObserver(mediator, 0), 2)
                val source = argument as C_2<Any?>?
                    ?: throw NullPointerException("source cannot be null")
                val newSource = B_2(source, observer)
                val sources = mediator.sources
                val entry = sources.getEntry(source)
                var existing: Any? = null
                // adds the source at the end of the linked entries unless it is already registered
                if (entry != null) {
                    existing = entry.value
                } else {
                    val added = LinkedEntry(source, newSource)
                    // The size grows before linking; on an empty list (end is null) the new entry
                    // becomes both start and end.
                    sources.size++
                    val end = sources.end
                    if (end == null) {
                        sources.start = added
                        sources.end = added
                    } else {
                        end.next = added
                        added.previous = end
                        sources.end = added
                    }
                }
                // An already registered source whose stored observer is not this run's adapter
                // instance raises IllegalArgumentException.
                val existingSource = existing as B_2<*>?
                if (existingSource != null && existingSource.b !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // source.f is called only for a source added by this run, and only while the
                // mediator's activeCount is above zero.
                if (existingSource == null && mediator.activeCount > 0) {
                    source.f(newSource)
                }
            }
            // The latch is counted down in finally, so a waiting thread is released even if the
            // task throws; the argument must not be null.
            3 -> {
                val task = target as PendingTask
                val countDownLatch = argument as CountDownLatch?
                try {
                    task.run()
                } finally {
                    countDownLatch!!.countDown()
                }
            }
            // Sends the channel proxy and message as a two-element list on the
            // JavaScriptChannel.postMessage channel, using the registrar's messenger and codec;
            // the reply goes to a ResultCallback wrapped in IndexedCallback.
            4 -> {
                val reply = ResultCallback(1)
                val channel = target as JavaScriptChannelProxy
                val api = channel.api
                val message = argument as String
                val registrar = api.registrar
                val codec = registrar.codec()
                PigeonChannel(
                    29, registrar.binaryMessenger, codec, null,
                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
                ).send(listOf(channel, message), IndexedCallback(reply, 23))
            }
            // The completer gets null before the future is cancelled with interruption allowed.
            5 -> {
                (argument as Completer<Any?>).set(null)
                (target as SafeFuture<*>).cancel(true)
            }
            6 -> {
                (target as ResultHolder).result.success(argument)
            }
            // The JSON is sent as its string form through notifyError with no result handler; a
            // null channel means nothing is sent.
            7 -> {
                val channel = (target as ErrorNotifier).channel
                if (channel != null) {
                    channel.invokeMethod("notifyError", (argument as JSONObject).toString(), null)
                }
            }
            8 -> {
                (target as ReleasedImageListener).onImageReleased(argument as ImageWriter?)
            }
            9 -> {
                (target as IntentHandler).handle(argument as Intent?)
            }
            // The callable's return value, or any Exception it throws, settles the completion
            // source; an Error is not caught and propagates out of run.
            10 -> {
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                val producer = target as Callable<*>
                try {
                    taskCompletionSource.setResult(producer.call())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            11 -> {
                (target as SurfaceProcessor).pendingRequests.add(argument as PendingRequest?)
            }
            // The output supplies its Surface on the processor's executor with a consumer bound to
            // processor and output; the surface is registered with the renderer and stored under
            // the output in outputSurfaces.
            12 -> {
                val processor = target as SurfaceProcessor
                val executor = processor.executor
                val output = argument as OutputSurface
                val surface = output.obtainSurface(
                    executor, IndexedConsumer(2, processor, output)
                )
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            // The input count rises before the GL checks, so it stays incremented even if a check
            // throws.
            13 -> {
                val processor = target as SurfaceProcessor
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // The renderer must be initialized and this must run on its GL thread before a
                // SurfaceTexture is made on its texture id.
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)

                val surfaceTexture = SurfaceTexture(renderer.textureId)

                val request = argument as InputSurfaceRequest
                val newBufferSize: Size = request.resolution
                // The producer's buffer size follows the request resolution, e.g. 1920x1080 gives
                // 1920 by 1080 buffers.
                surfaceTexture.setDefaultBufferSize(newBufferSize.width, newBufferSize.height)

                val surface = Surface(surfaceTexture)

                // The cancellation callback is registered before the surface is handed over, both
                // on the processor's executor.
                val onCancelled = IndexedRunnable(18, processor, request)
                val executor = processor.executor
                request.onCancelled(executor, onCancelled)

                request.provideSurface(surface, executor, SurfaceReleaseListener(processor, request, surfaceTexture, surface))

                // Frame-available callbacks go to the processor on its handler's thread.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler)
            }
            // The callback is read from the AtomicReference when run executes, so one swapped in
            // after construction is the one notified.
            14 -> {
                val output = target as OutputSurface
                ((argument as AtomicReference<*>).get() as Callback<Any?>).accept(OutputEvent(output))
            }
            // Like kind 13, but the request's isPrimary flag selects the renderer's primary or
            // secondary texture id.
            15 -> {
                val processor = target as DualSurfaceProcessor
                processor.inputSurfaceCount++

                val request = argument as InputSurfaceRequest
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized, true)
                GlChecks.checkThread(renderer.glThread)

                val usePrimary: Boolean = request.isPrimary
                val textureId = if (usePrimary) renderer.primaryTextureId else renderer.secondaryTextureId
                val texture = SurfaceTexture(textureId)

                val newBufferSize: Size = request.resolution
                texture.setDefaultBufferSize(newBufferSize.width, newBufferSize.height)

                val surface = Surface(texture)
                val releaseListener = DualReleaseListener(processor, texture, surface)
                request.provideSurface(surface, processor.executor, releaseListener)

                // Only the secondary texture gets a frame listener here; the primary texture is
                // stored with none.
                if (usePrimary) {
                    processor.primaryTexture = texture
                } else {
                    processor.secondaryTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }
            // Same as kind 12 for the dual processor, with a consumer built with index 3.
            16 -> {
                val processor = target as DualSurfaceProcessor
                val executor = processor.executor
                val output = argument as OutputSurface
                val surface = output.obtainSurface(
                    executor, IndexedConsumer(3, processor, output)
                )
                processor.renderer.registerOutputSurface(surface)
                processor.outputSurfaces.put(output, surface)
            }
            // The enter action runs before the new state is assigned, and the change hook runs
            // after, so the hook sees the new state.
            17 -> {
                val task = target as ScheduledTask
                val state = argument as TaskState

                state.enterAction.run()
                task.state = state
                task.onStateChanged.run()
            }
            // The whole move happens under the queue's lock.
            18 -> {
                val queue = target as TaskQueue
                val task = argument as ScheduledTask?

                synchronized(queue) {
                    // The snapshot is taken before this task joins activeTasks, so the loop below
                    // re-dispatches only tasks that were already active.
                    val previouslyActive = HashSet(queue.activeTasks)
                    queue.pendingTasks.remove(task)
                    queue.activeTasks.add(task)
                    val state = task!!.state
                    val source = state?.source
                    // A null state leaves the inner key check null, so a key mapping is removed
                    // only when the state exists and its source is missing or inactive.
                    if (state == null || source == null || !(source.element as TaskSource).isActive()) {
                        if (task.state?.key() != null) {
                            queue.tasksByKey.remove(task.state?.key())
                        }
                    }
                    queue.dispatch(task)
                    for (other: ScheduledTask in previouslyActive) {
                        queue.dispatch(other)
                    }
                }
            }
            // The argument runnable is handed to the target executor.
            19 -> {
                val runnable = argument as Runnable?
                (target as Executor).execute(runnable)
            }
            // The event, possibly null, goes to the session's event listener.
            20 -> (target as RecordingSession).eventListener.accept(argument as RecordEvent?)
            // Refresh happens only when the argument is the same instance as the active edge; both
            // null also counts as a match.
            21 -> {
                val session = target as EncoderSession
                val activeEdge: Any? = session.activeEdge
                if ((argument as SurfaceEdge?) === activeEdge) {
                    session.refresh()
                }
            }
            // The observer is removed both from the registry owner's observers and from the
            // registry's listeners.
            22 -> {
                val observer = target as StateObserver

                val registry = argument as ListenerRegistry
                registry.owner.observers.remove(observer)
                registry.listeners.remove(observer)
            }
            // The surface, possibly null, is passed to the owner of the renderer's encoder
            // callback.
            23 -> {
                val callback = (target as RendererState).listener as EncoderCallback
                val surface = argument as Surface?
                callback.owner.setSurface(surface)
            }
            // The job is reported finished with needsReschedule set to false.
            24 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters?, false)
            }
            // endViewTransition is called with a null view before the transition is removed from
            // its set.
            25 -> {
                val container = target as ViewGroup
                val transition = argument as f_2

                container.endViewTransition(null)
                // The effect has ended, so its operation no longer waits for it.
                (transition.b as MutableSet<*>).remove(transition)
            }
            // Every error is logged; only an AudioSourceError is forwarded to the pair's first
            // callback.
            26 -> {
                val relay = target as CallbackPair
                val throwable = argument as Throwable?
                Logger.logError("Recorder", "Error occurred after audio source started.", throwable)
                if (throwable is AudioSourceError) {
                    (relay.first as IndexedConsumer).accept(throwable)
                }
            }
            // Ordinals 0 and 1 take the new provider unless it is the same instance; ordinal 2
            // throws AssertionError; any other ordinal does nothing.
            27 -> {
                val capture = target as AudioCapture
                val stateIndex: Int = EnumHelper.ordinal(capture.state)
                if (stateIndex != 0 && stateIndex != 1) {
                    if (stateIndex == 2) {
                        throw AssertionError("AudioSource is released")
                    }
                } else {
                    val current = capture.bufferProvider
                    val provider = argument as BufferProvider?
                    if (current !== provider) {
                        capture.setBufferProvider(provider)
                    }
                }
            }
            // The argument must not be null, since both success and failure are reported through
            // it.
            28 -> {
                val completer = argument as Completer<Any?>?
                val capture = target as AudioCapture

                try {
                    val stateIndex: Int = EnumHelper.ordinal(capture.state)
                    // Only in ordinals 0 or 1 is the capture torn down; any other state completes
                    // the completer with nothing else done.
                    if (stateIndex == 0 || stateIndex == 1) {
                        capture.setBufferProvider(null)
                        capture.monitor.stopped.getAndSet(true)
                        val stream = capture.stream
                        // getAndSet lets the stream task be submitted at most once, even if this
                        // branch runs again.
                        if (!stream.released.getAndSet(true)) {
                            val streamTask = StreamTask(stream, 3)
                            stream.executor.execute(streamTask)
                        }
                        capture.resetState()
                        // State 3 is set after resetState, so it stays once reset has finished.
                        capture.setState(3)
                    }
                    completer!!.set(null)
                } catch (e: Throwable) {
                    completer!!.setException(e)
                }
            }
            else -> {
                // The capture's current amplitude is copied into the recorder state held as the
                // pair's second element.
                val amplitude = (target as AudioCapture).amplitude
                ((argument as CallbackPair).second as RecorderState).audioAmplitude = amplitude
            }
        }
    }
}
