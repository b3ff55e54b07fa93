/*
 * Tests TaskRunnable, which runs a step chosen by its integer kind against the target and argument
 * passed to it. Each test builds one directly, calls run and then checks the target's state. The
 * steps cover LiveData fetching and observing, a JavaScript channel message, surface processors, a
 * task queue, an audio source and many single small jobs. idle flushes work posted to the main
 * looper, and futures from CallbackToFutureAdapter show what a step completes.
 */
package tasks

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.C_2
import audio.AudioCapture
import channel.MethodChannel
import audio.AudioSourceError
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import core.InputSurfaceRequest
import dual.DualSurfaceProcessor
import com.google.common.util.concurrent.ListenableFuture
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import java.util.concurrent.*
import org.json.JSONObject
import jobs.*
import livedata.MergedLiveData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import org.robolectric.Shadows.shadowOf
import processing.OutputSurface
import processing.SurfaceProcessor
import recording.CallbackPair
import video.RecorderState
import webview.*

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private val main = Handler(Looper.getMainLooper())
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // getFuture runs the lambda at once, so the completer is set before this returns; the returned
    // string only labels the future.
    private fun completerAndFuture(): Pair<CallbackToFutureAdapter.Completer<Any?>, ListenableFuture<Any?>> {
        lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer = it; "" }
        return completer to future
    }

    @Test
    fun liveDataFetchObserveAndAddSource() {
        val data = C_2<Any?>()
        // While the data has no value, kind 0 fails the future. Once the data holds an
        // ObservableResult of 5, the future completes with 5.
        val (empty, emptyResult) = completerAndFuture()
        TaskRunnable(0, callbacks.LiveDataOwner(data), empty).run()
        assertThrows(ExecutionException::class.java) { emptyResult.get() }
        data.setValue(ObservableResult(5))
        val (fetched, fetchedResult) = completerAndFuture()
        TaskRunnable(0, callbacks.LiveDataOwner(data), fetched).run()
        assertEquals(5, fetchedResult.get())
        val seen = ArrayList<Any?>()
        // Kind 1 delivers the result's value only while the observer's active flag is true, so the
        // value 2 is never seen.
        val adapter = ActiveObserver { seen.add(it) }
        TaskRunnable(1, adapter, ObservableResult(1)).run()
        adapter.active.set(false)
        TaskRunnable(1, adapter, ObservableResult(2)).run()
        assertEquals(listOf<Any?>(1), seen)
        // Kind 2 adds data as a source of a mediator that has one active observer. Adding the same
        // source a second time throws IllegalArgumentException.
        val mediator = MergedLiveData().apply { activeCount = 1 }
        TaskRunnable(2, mediator, data).run()
        assertSame(data.d(), mediator.d())
        assertThrows(IllegalArgumentException::class.java) { TaskRunnable(2, mediator, data).run() }
    }

    @Test
    fun javaScriptChannelMessageGoesToTheDartSide() {
        val messenger = DartExecutor()
        val codec = PigeonCodec(0)
        val sent = ArrayList<Any?>()
        // The fake Dart side records the channel name and the decoded message, then replies with a
        // one-element success list.
        messenger.setDartSide(DartExecutor.DartReceiver { channel, message, reply ->
            sent.add(channel); sent.add(codec.decodeMessage(message)); reply.reply(codec.encodeMessage(listOf(null)))
        })
        val channel = JavaScriptChannelProxy("flutter", JavaScriptChannelProxy.Api(ApiRegistrar(messenger, codec)))
        // Registering the proxy under identifier 3 lets the codec put it in the message, and the
        // decoded argument is that same proxy.
        codec.addInstance(3, channel)
        channel.postMessage("hello")
        idle()
        assertEquals(listOf("dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", listOf(channel, "hello")), sent)
    }

    @Test
    fun surfaceProcessorsProvideAndReleaseSurfaces() {
        val processor = SurfaceProcessor(main)
        // Kind 11 queues a pending request on the processor. Kind 13 provides an input surface,
        // which stays counted until its release listener has run and the looper is idled.
        TaskRunnable(11, processor, processing.PendingRequest()).run()
        val request = InputSurfaceRequest(Size(640, 480), true)
        TaskRunnable(13, processor, request).run()
        assertEquals(1, processor.inputSurfaceCount)
        request.releaseListener.accept(null)
        idle()
        assertEquals(0, processor.inputSurfaceCount)
        val output = OutputSurface(Surface(SurfaceTexture(9)))
        // Kind 12 hands the output surface to the renderer. Kind 14 then closes it and removes it,
        // while the request queued by kind 11 stays pending.
        TaskRunnable(12, processor, output).run()
        assertEquals(listOf(output.surface), processor.renderer.outputs)
        TaskRunnable(14, output, output.listener).run()
        idle()
        assertTrue(output.closed && processor.outputSurfaces.isEmpty() && processor.pendingRequests.size == 1)
        val dual = DualSurfaceProcessor(main)
        // After kinds 15 and 16, the dual processor has no primary texture, has a secondary
        // texture, and holds one output surface.
        TaskRunnable(15, dual, InputSurfaceRequest(Size(8, 8), false)).run()
        TaskRunnable(16, dual, OutputSurface(Surface(SurfaceTexture(9)))).run()
        assertTrue(dual.primaryTexture == null && dual.secondaryTexture != null && dual.outputSurfaces.size == 1)
    }

    @Test
    fun taskQueueStateSteps() {
        val order = ArrayList<String>()
        val task = ScheduledTask { order.add("changed") }
        val state = TaskState({ order.add("enter") }, "k")
        // Kind 17 calls the state's enter callback before the task's change callback.
        TaskRunnable(17, task, state).run()
        assertEquals(listOf("enter", "changed"), order)
        val dispatched = ArrayList<ScheduledTask>()
        val queue = TaskQueue { dispatched.add(it) }
        val other = ScheduledTask {}
        // Kind 18 removes the task from the pending list and the key map. It dispatches that task
        // and then the already active one, in that order.
        queue.activeTasks.add(other); queue.pendingTasks.add(task); queue.tasksByKey["k"] = task
        state.source.element = TaskSource()
        TaskRunnable(18, queue, task).run()
        assertEquals(listOf(task, other), dispatched)
        assertTrue(queue.pendingTasks.isEmpty() && queue.tasksByKey.isEmpty())
    }

    @Test
    fun audioSourceStepsFollowItsState() {
        val capture = AudioCapture { it.run() }.apply { amplitude = 0.5 }
        val recorder = RecorderState()
        // Kind 99 copies the capture's amplitude, here 0.5, into the recorder state.
        TaskRunnable(99, capture, CallbackPair(null, recorder)).run()
        assertEquals(0.5, recorder.audioAmplitude, 0.0)
        val provider = object : encoder.BufferProvider {}
        // Kind 27 stores the buffer provider on the capture while it is not yet released.
        TaskRunnable(27, capture, provider).run()
        assertSame(provider, capture.bufferProvider)
        val (released, releasedResult) = completerAndFuture()
        // Kind 28 releases the capture: it completes the future, closes the stream, stops the
        // monitor and drops the buffer provider. Setting a provider after that fails with
        // AssertionError.
        TaskRunnable(28, capture, released).run()
        assertTrue(releasedResult.isDone && capture.stream.closed && capture.monitor.stopped.get() && capture.bufferProvider == null)
        assertThrows(AssertionError::class.java) { TaskRunnable(27, capture, provider).run() }
        val error = AudioSourceError("denied")
        val pair = CallbackPair(handlers.IndexedConsumer(0, recorder, null), null)
        // Kind 26 passes each error through the indexed consumer, and the recorder ends up holding
        // the AudioSourceError.
        TaskRunnable(26, pair, IllegalStateException()).run()
        TaskRunnable(26, pair, error).run()
        assertSame(error, recorder.audioError)
    }

    @Test
    fun smallJobs() {
        val latch = CountDownLatch(1)
        // Kind 3 counts the latch down even when the task throws, and the exception still reaches
        // the caller.
        assertThrows(RuntimeException::class.java) { TaskRunnable(3, processing.PendingTask { throw RuntimeException() }, latch).run() }
        assertEquals(0, latch.count)
        val (completer, result) = completerAndFuture()
        val future = futures.SafeFuture<Any>()
        // The two-argument form completes the completer with null and cancels the future.
        TaskRunnable(completer, future).run()
        assertTrue(result.get() == null && future.isCancelled)
        val answers = ArrayList<Any?>()
        // Kinds 6, 7, 8, 9, 19 and 20 each append to answers in call order, and the expected list
        // below follows that order. Kind 7 sends notifyError with the JSON text on the errors
        // channel.
        TaskRunnable(6, results.ResultHolder(object : result.MethodResult {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(c: String?, m: String?, d: Any?) {}
            override fun notImplemented() {}
        }), "ok").run()
        val messenger = DartExecutor()
        messenger.setDartSide(DartExecutor.DartReceiver { _, message, _ -> answers.add(StandardMessageCodec.INSTANCE.decodeMessage(message)) })
        TaskRunnable(7, plugin.ErrorNotifier().apply { channel = MethodChannel(messenger, "errors") }, JSONObject().put("code", 1)).run()
        TaskRunnable(8, camera.ReleasedImageListener { answers.add("released") }, null).run()
        TaskRunnable(9, support.IntentHandler { answers.add(it.action) }, android.content.Intent("open")).run()
        val call = TaskCompletionSource<Any?>()
        // Kind 10 completes the task source with the callable's result, or fails it with the
        // exception the callable throws.
        TaskRunnable(10, Callable { 4 }, call).run()
        val failed = TaskCompletionSource<Any?>()
        TaskRunnable(10, Callable { throw IOException() }, failed).run()
        TaskRunnable(19, Executor { it.run() }, Runnable { answers.add("executed") }).run()
        TaskRunnable(20, video.RecordingSession { answers.add(it) }, null).run()
        assertEquals(listOf("ok", listOf("notifyError", "{\"code\":1}"), "released", "open", "executed", null), answers)
        assertTrue(call.task.result == 4 && failed.task.exception is IOException)
        val edge = processing.SurfaceEdge()
        val session = video.EncoderSession().apply { activeEdge = edge }
        // Kind 21 refreshes only for the session's active edge, so the call with a fresh edge does
        // nothing and refreshes ends at 1.
        TaskRunnable(21, session, processing.SurfaceEdge()).run()
        TaskRunnable(21, session, edge).run()
        assertEquals(1, session.refreshes)
        val observer = video.StateObserver()
        val registry = ListenerRegistry().apply { owner.observers.add(observer); listeners.add(observer) }
        // Kind 22 removes the observer from both the owner's observers and the listeners.
        TaskRunnable(22, observer, registry).run()
        assertTrue(registry.owner.observers.isEmpty() && registry.listeners.isEmpty())
        val encoder = video.EncoderCallback()
        val surface = Surface(SurfaceTexture(1))
        // Kind 23 hands the surface to the encoder's owner.
        TaskRunnable(23, processing.RendererState(encoder), surface).run()
        assertSame(surface, encoder.owner.surface)
        val job = Robolectric.buildService(JobInfoSchedulerService::class.java).get()
        // Kind 24 marks the job service's job as finished.
        TaskRunnable(24, job, null).run()
        assertTrue(shadowOf(job).isJobFinished)
        val effect = androidx.fragment.app.f_2()
        // The set starts out holding the object itself, and after kind 25 runs with a FrameLayout
        // the set is empty.
        effect.b = mutableSetOf<Any>(effect)
        TaskRunnable(25, android.widget.FrameLayout(RuntimeEnvironment.getApplication()), effect).run()
        assertTrue((effect.b as Set<*>).isEmpty())
    }
}
