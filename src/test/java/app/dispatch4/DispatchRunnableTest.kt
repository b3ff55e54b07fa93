/*
 * Checks DispatchRunnable, which picks a behaviour from its case number and applies it to a target
 * with one argument. Single cases are run against fake stores, streams, network monitors,
 * executors, camera capture objects and Flutter channels. Each test sets up the target, calls run
 * once per case and then inspects the target's fields, Robolectric shadows or logs. Two helpers
 * recur: completerAndFuture returns a completer together with the future it resolves, and logged
 * reads Robolectric log messages by tag.
 */
package app.dispatch4

import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.HandlerThread
import android.support.v4.media.session.s_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.C_2
import app.dispatch2.*
import app.dispatch2.CaptureResult
import app.holder.RpcChannel
import bridge.PigeonChannel
import camera.ImageSaveCallback
import capture.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.ListenableFuture
import com.google.protobuf.ByteString
import executors.ReleasingRunnable
import executors.Semaphored
import executors.TimedRunnable
import files.FileHolder
import io.flutter.embedding.engine.dart.DartExecutor
import io.grpc.Status
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import logging.Logger
import maps.MessageCodec
import maps.ProxyCallback
import maps.ValueHolder
import network.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import registrar.FlutterApiRegistrar
import results.ResultHolder
import rpc.HeaderBlock
import storage.ImageWriter
import storage.ImageWriterLock
import tasks.*
import watch.WatchChange

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Calls run directly on the test thread rather than posting it anywhere.
     */
    private fun run(caseId: Int, target: Any?, arg: Any?) = DispatchRunnable(caseId, target, arg).run()

    private fun completerAndFuture(): Pair<CallbackToFutureAdapter.Completer<Any?>, ListenableFuture<Any?>> {
        lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
        // getFuture calls the resolver before it returns, so the lateinit completer is already set
        // when the pair is built; the returned string is only the resolver's tag.
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer = it; "" }
        return completer to future
    }

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun localStoreSavesBundlesAndStreamTokens() {
        // Case 0 files a bundle under its id, and case 1 stores the write stream's latest token.
        val (store, bundle, token) = Triple(RemoteStore(), WatchChange("b1"), ByteString.copyFromUtf8("token"))
        run(0, store, bundle)
        run(1, store, token)
        assertSame(bundle, store.watchChangeHandler.bundles["b1"])
        assertSame(token, store.writeHandler.lastStreamToken)
    }

    @Test
    fun streamLogsAllowedHeadersAndClosesOnServerClose() {
        val stream = WatchStream()
        // Level 1 lets the header line be logged. The finally block puts the level back to 2 even
        // if the case throws, so other tests keep it.
        Logger.level = 1
        try {
            run(9, StreamState(stream), HeaderBlock("Date", "today", "X-Secret", "s"))
        } finally {
            Logger.level = 2
        }
        // Only Date appears in the logged headers; X-Secret is left out.
        assertTrue(logged("Firestore").single().endsWith("Stream received headers: {Date=today}"))
        // Closing a stream that is not open fails an assertion. Once the state is Open, the same
        // case moves it to Error and keeps the given status.
        assertThrows(AssertionError::class.java) { run(10, StreamState(stream), Status.UNAVAILABLE.withDescription("gone")) }
        stream.state = StreamStatus.Open
        val status = Status.UNAVAILABLE.withDescription("gone")
        run(10, StreamState(stream), status)
        assertEquals(StreamStatus.Error, stream.state)
        assertSame(status, stream.closeStatus)
    }

    @Test
    fun connectivityMonitorUnregisters() {
        val monitor = PigeonChannel(context)
        val manager = monitor.connectivityManager as ConnectivityManager
        val callback = NetworkCallback()
        manager.registerDefaultNetworkCallback(callback)
        // Case 11 unregisters a default network callback and case 12 a broadcast receiver, which
        // is checked through the shadows' registries.
        run(11, monitor, callback)
        assertFalse(shadowOf(manager).networkCallbacks.contains(callback))
        val receiver = NetworkReceiver()
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        run(12, monitor, receiver)
        assertTrue(shadowOf(context).registeredReceivers.none { it.broadcastReceiver === receiver })
    }

    @Test
    fun reachabilityChangeRestartsTheNetwork() {
        val remote = ServerResponseState()
        // With online state 2, a reachable report leaves the watch stream stopped. With 3, it
        // resets the state to 1, starts the stream and enables the network.
        remote.onlineState.set(2)
        run(13, remote, NetworkStatus.REACHABLE)
        assertFalse(remote.watchStream.isStarted)
        remote.onlineState.set(3)
        run(13, remote, NetworkStatus.REACHABLE)
        assertEquals(1, remote.onlineState.value)
        assertTrue(remote.watchStream.isStarted)
        assertTrue(remote.networkEnabled)
        // With the network disabled and the stream back at Initial, an unreachable report must not
        // start the stream.
        remote.networkEnabled = false
        remote.watchStream.state = StreamStatus.Initial
        run(13, remote, NetworkStatus.UNREACHABLE)
        assertFalse(remote.watchStream.isStarted)
    }

    @Test
    fun executorsReportReleaseAndTime() {
        val source = TaskCompletionSource<Any>()
        run(15, source, Callable { "done" })
        assertEquals("done", source.task.result)
        val failing = TaskCompletionSource<Any>()
        // A throwing Callable fails the task and is also rethrown inside a RuntimeException whose
        // cause is the task's own exception.
        val thrown = assertThrows(RuntimeException::class.java) { run(15, failing, Callable { throw IOException("x") }) }
        assertSame(failing.task.exception, thrown.cause)
        val throttled = Semaphored(1)
        val releasing = ReleasingRunnable(1)
        // Each semaphore's single permit is taken first. The 1 permit available afterwards shows
        // that cases 16 and 18 release one after running the runnable.
        throttled.semaphore.acquire()
        releasing.semaphore.acquire()
        var ran = 0
        run(16, throttled, Runnable { ran++ })
        run(18, releasing, Runnable { ran++ })
        assertEquals(1, throttled.semaphore.availablePermits())
        assertEquals(1, releasing.semaphore.availablePermits())
        val backoff = TimedRunnable()
        // Case 17 runs the runnable and records a start time, which must lie within 5 s of now.
        run(17, backoff, Runnable { ran++ })
        assertEquals(3, ran)
        assertTrue(System.currentTimeMillis() - backoff.startTime < 5000)
    }

    @Test
    fun cameraXShutsDownAndReleases() {
        val thread = HandlerThread("scheduler").apply { start() }
        val executor = ShutdownExecutor()
        val (shutdown, shutdownResult) = completerAndFuture()
        // Case 4 shuts the executor's service down and completes the completer; with no thread or
        // executor, it still completes.
        run(4, WorkerHolder(thread, executor), shutdown)
        assertTrue(executor.service.isShutdown)
        assertTrue(shutdownResult.isDone)
        val (noThread, noThreadResult) = completerAndFuture()
        run(4, WorkerHolder(null, null), noThread)
        assertTrue(noThreadResult.isDone)

        val reader = Releasable()
        val postview = Releasable()
        // Case 5 closes both the target and the argument.
        run(5, reader, postview)
        assertTrue(reader.closed && postview.closed)

        val repository = FlutterApiRegistrar()
        val (deinit, deinitResult) = completerAndFuture()
        val cameras = listOf(SurfaceListener(), SurfaceListener())
        repository.listeners.addAll(cameras)
        repository.completer = deinit
        // Case 26 removes one listener. The deinit completer fires only when the last listener is
        // gone, and it is cleared afterwards.
        run(26, repository, cameras[0])
        assertFalse(deinitResult.isDone)
        run(26, repository, cameras[1])
        assertTrue(deinitResult.isDone)
        assertNull(repository.completer)
    }

    @Test
    fun takePictureResultsReachTheCallbacks() {
        val delivered = mutableListOf<Any>()
        val replies = mutableListOf<Result<String>>()
        val saved = ResultHolder(File("/pictures/p.jpg"), ImageSaveCallback { replies.add(it) })
        val callbacks = CaptureCallbacks({ it.run() }, saved, { delivered.add(it) })
        // The captured flag decides whether the session's pending capture is already complete, and
        // the inline executor makes delivery happen inside run.
        fun request(captured: Boolean = true) = CaptureHolder(CaptureSession(callbacks).apply { if (captured) pending.complete(null) })
        val image = CapturedImage()
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        run(19, request(), image)
        // A bitmap is delivered even when the capture is not complete.
        run(21, request(false), bitmap)
        assertEquals(listOf(image, bitmap), delivered)
        run(20, request(), FileHolder())
        val failure = CaptureResult("failed", null)
        run(22, request(), failure)
        // Case 20 replies with the saved file's path and case 22 with the failure, in call order.
        assertEquals(listOf(Result.success("/pictures/p.jpg"), Result.failure<String>(failure)), replies)
        // Saving before the capture completes throws IllegalStateException, and so does reporting
        // a failure with no save callback.
        assertThrows(IllegalStateException::class.java) { run(20, request(false), FileHolder()) }
        assertThrows(IllegalStateException::class.java) { run(24, CaptureCallbacks({ it.run() }, null, null), failure) }

        val aborted = request().apply { session.closed = true }
        val dropped = CapturedImage()
        // On a closed session, case 19 closes the image instead of delivering it, so delivered
        // keeps its two entries.
        run(19, aborted, dropped)
        assertTrue(dropped.closed)
        assertEquals(2, delivered.size)
        val manager = CaptureRegistry()
        manager.sessions.add(aborted.session)
        run(23, manager, aborted.session)
        assertTrue(manager.sessions.isEmpty())
    }

    @Test
    fun deferrableSurfaceCountsTerminationAndReportsFailure() {
        val surface = DeferrableSurface()
        // usedCount is shared by every DeferrableSurface, so the expected values are taken
        // relative to its current count.
        val live = DeferrableSurface.usedCount.get()
        surface.terminationFuture.set(null)
        // With termination complete, case 28 lowers the count by one and logs the new total with
        // used_surfaces=0.
        run(28, surface, "trace")
        assertEquals(live - 1, DeferrableSurface.usedCount.get())
        assertTrue(logged("DeferrableSurface").single().startsWith("Surface terminated[total_surfaces=${live - 1}, used_surfaces=0]"))
        val failed = DeferrableSurface().apply { terminationFuture.setException(IOException("x")) }
        // A failed termination future turns into an IllegalArgumentException whose message carries
        // the surface's closed flag and use count.
        val error = assertThrows(IllegalArgumentException::class.java) { run(28, failed, "trace") }
        assertTrue(error.message!!.contains("[closed: false, use_count: 0]"))
    }

    @Test
    fun liveDataObserverIsRemoved() {
        val liveData = C_2<Any>()
        val observer = ImageCallback { }
        liveData.observers.add(observer)
        run(29, RpcChannel(liveData, null), observer)
        assertTrue(liveData.observers.isEmpty())
    }

    @Test
    fun storageReinitialisationCancels() {
        val cancelled = mutableListOf<String>()
        // inProgressTasks is shared static state. Case 8 must cancel these tasks before the stream
        // handlers, then empty both and complete the task source.
        ImageWriterLock.inProgressTasks.add(Runnable { cancelled.add("task") })
        val plugin = ImageWriter()
        plugin.streamHandlers["channel"] = Runnable { cancelled.add("listener") }
        val done = TaskCompletionSource<Any?>()
        run(8, plugin, done)
        assertEquals(listOf("task", "listener"), cancelled)
        assertTrue(done.task.isSuccessful)
        assertTrue(ImageWriterLock.inProgressTasks.isEmpty() && plugin.streamHandlers.isEmpty())
    }

    @Test
    fun tileRequestGoesToDartAndTheReplyToTheWorker() {
        val messenger = DartExecutor()
        val sent = mutableListOf<Any?>()
        messenger.setDartSide(DartExecutor.DartReceiver { channel, message, reply ->
            sent.add(channel)
            sent.add(MessageCodec.DEFAULT.decodeMessage(message))
            reply.reply(MessageCodec.DEFAULT.encodeMessage(listOf(byteArrayOf(7))))
        })
        // The suffix .map1 is appended to the callback API channel name. 4 is sent as the last
        // argument, after the overlay id and the tile position.
        val worker = ProxyCallback(s_2(RpcChannel(messenger, ".map1"), "overlay"), 4)
        run(14, worker, ValueHolder(1L, 2L))
        assertEquals("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.map1", sent[0])
        val args = sent[1] as List<*>
        assertEquals(listOf("overlay", 1L, 2L, 4L), listOf(args[0], (args[1] as ValueHolder).x, (args[1] as ValueHolder).y, args[2]))
        assertArrayEquals(byteArrayOf(7), worker.tile as ByteArray)
        // The byte array from the reply becomes the tile, and the latch count drops to zero.
        assertEquals(0L, worker.latch.count)
    }

    @Test
    fun unidentifiedConsumersReceiveTheirValues() {
        val seen = mutableListOf<Any?>()
        val entry = TargetEntry { seen.add(it) }
        val handle = ConnectionHandle()
        val task = PendingTask()
        val event = StreamEvent()
        // Cases 3 and 6 hand the target itself to the consumer, case 7 passes the event to the
        // sink, and case 27 gives the holder's value to onSuccess.
        run(3, handle, entry)
        run(6, task, entry)
        run(7, EventSink { seen.add(it) }, event)
        run(27, FutureHolder("value"), object : FutureCallback<Any?> {
            override fun onSuccess(result: Any?) { seen.add(result) }
            override fun onFailure(t: Throwable) { seen.add(t) }
        })
        assertEquals(listOf(handle, task, event, "value"), seen)
        // A null target in case 3 throws NullPointerException.
        assertThrows(NullPointerException::class.java) { run(3, null, entry) }
    }
}
