/*
 * Runs TaskDispatcher, which takes a target object and an integer job code and performs that job
 * when run. Each test sets up a target for one code and checks the job's effect. The jobs cover
 * SQLite persistence, the async queue, stream and online state, an instance tracker that talks to
 * Dart, an emoji font loader, an audio notification, camera helpers and small plugin tasks. A
 * shared SqlitePersistence is closed after each test, and the sql and rows helpers seed and read
 * its tables.
 */
package app.dispatch

import android.net.Uri
import android.os.Looper
import android.os.Process
import android.support.v4.media.session.s_2
import app.streams.EventStreamSink
import com.ryanheise.audioservice.AudioService
import emoji.FontMetadataLoader
import holders.ValueHolder
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import migrations.SchemaUpgrade
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.*
import queue.ExecutorProvider
import queue.TimerKind
import remote.*
import runtime.*

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val db = SqlitePersistence()
    private val queue = ExecutorProvider()

    // Each row becomes its columns joined by colons, for example u:a:3.
    private fun rows(sql: String): List<String> {
        val out = ArrayList<String>()
        db.query(sql).forEach { out.add((0 until it.columnCount).joinToString(":") { i -> it.getString(i) }) }
        return out
    }

    @org.junit.After
    fun close() = db.db.close()

    private fun sql(vararg statements: String) = statements.forEach { db.db.execSQL(it) }

    @Test
    fun snapshotsInSyncSendsNullToTheSink() {
        val events = ArrayList<Any?>()
        val sink = object : EventStreamSink {
            override fun success(event: Any?) { events.add(event) }
            override fun error(c: String?, m: String?, d: Any?) {}
            override fun endOfStream() {}
        }
        // Code 0 sends a single null event.
        TaskDispatcher(sink, 0).run()
        assertEquals(listOf<Any?>(null), events)
    }

    @Test
    fun backfillAndGarbageCollectionRunAndReschedule() {
        sql("INSERT INTO remote_documents VALUES ('a', '1'), ('b', '2')", "INSERT INTO target_documents VALUES (1, 'a')")
        val scheduler = s_2(queue, IndexBackfillTask(db))
        // Code 1 runs the index backfill and writes an index entry for each remote document, here
        // a and b.
        TaskDispatcher(scheduler, 1).run()
        assertEquals(listOf("a", "b"), rows("SELECT document_key FROM index_entries"))
        assertTrue(scheduler.b is ValueHolder)
        val gc = GcScheduler(queue, LocalCache(db), GarbageCollector())
        // Code 2 collects garbage. b, which no target references, is removed, while a, held by
        // target 1, stays. The collector is marked as having run.
        TaskDispatcher(gc, 2).run()
        assertEquals(listOf("a"), rows("SELECT path FROM remote_documents"))
        assertTrue(gc.hasRun && gc.task is ValueHolder)
    }

    @Test
    fun overlayMigrationRebuildsOverlaysOnceAndDeletesItsRow() {
        // a has mutations in batches 1 and 3. The rebuilt overlays keep one row per document with
        // its highest batch, and the migration row is deleted.
        sql("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')", "INSERT INTO mutation_queues VALUES ('u')",
            "INSERT INTO document_mutations VALUES ('u', 'a', 1), ('u', 'b', 2), ('u', 'a', 3)")
        TaskDispatcher(SchemaUpgrade(db), 3).run()
        assertEquals(setOf("u:a:3", "u:b:2"), rows("SELECT * FROM document_overlays").toSet())
        assertEquals(emptyList<String>(), rows("SELECT * FROM data_migrations"))
    }

    @Test
    fun streamOpenTellsTheListenerAndSchedulesOneHealthCheck() {
        var opened = 0
        val stream = HttpStream(queue) { opened++ }
        // Running the open job twice calls the listener twice but keeps the first health check, so
        // only one is scheduled.
        TaskDispatcher(StreamCallback(stream), 7).run()
        val check = stream.healthCheck
        TaskDispatcher(StreamCallback(stream), 7).run()
        assertEquals(2, opened)
        assertEquals(StreamState.Open, stream.state)
        assertSame(check, stream.healthCheck)
    }

    @Test
    fun onlineStateTimeoutGoesOfflineOnlyFromUnknown() {
        val tracker = OnlineState().apply { timeoutTask = Any() }
        // Code 8 fires the online-state timeout. From the initial state it moves to 3 and clears
        // the timeout task, and from state 2 it fails an assertion.
        TaskDispatcher(tracker, 8).run()
        assertEquals(3, tracker.state)
        assertNull(tracker.timeoutTask)
        assertThrows(AssertionError::class.java) { TaskDispatcher(OnlineState().apply { state = 2 }, 8).run() }
    }

    @Test
    fun panicAlwaysThrows() {
        // Code 9 throws the given Throwable wrapped. An Error comes back as an Error of the same
        // type, while anything else comes back in a RuntimeException, and either way the original
        // is the cause.
        val oom = assertThrows(OutOfMemoryError::class.java) { TaskDispatcher(OutOfMemoryError(), 9).run() }
        assertTrue(oom.cause is OutOfMemoryError)
        val cause = IllegalStateException()
        assertSame(cause, assertThrows(RuntimeException::class.java) { TaskDispatcher(cause, 9).run() }.cause)
    }

    @Test
    fun delayedTaskRunsOnTheQueue() {
        val ran = CountDownLatch(1)
        // schedule is called from the queue's own executor. A zero delay still runs the block, and
        // the latch waits up to five seconds.
        queue.executor.execute { queue.schedule(TimerKind.INDEX_BACKFILL, 0) { ran.countDown() } }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun finalizedInstancesAreReleasedOnTheDartSide() {
        val messenger = DartExecutor()
        val sent = ArrayList<Any?>()
        messenger.setDartSide(DartExecutor.DartReceiver { channel, message, _ ->
            sent.add(channel.substringAfterLast('.')); sent.add(StandardMessageCodec.INSTANCE.decodeMessage(message))
        })
        // When the weak reference for id 7 is enqueued, the tracker drops id 7 from both instance
        // maps and sends removeStrongReference with [7] to Dart.
        val tracker = webview.ReferenceTracker(functions.ApiHolder(webview.InstanceApi(messenger)))
        val reference = WeakReference(Any(), tracker.referenceQueue)
        tracker.referenceIds[reference] = 7L
        tracker.weakInstances[7L] = reference
        tracker.strongInstances[7L] = Any()
        reference.enqueue()
        // Advancing the main looper by three seconds lets the delayed work run, and that work
        // sends the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("removeStrongReference", listOf(7L)), sent)
        assertTrue(tracker.weakInstances.isEmpty() && tracker.strongInstances.isEmpty())
    }

    @Test
    fun emojiMetadataLoadsFromTheFontOrFails() {
        // The font bytes are assembled by hand. The only value the test reads back is the final
        // int, 42, which must appear at offset 0 of the loaded metadata.
        val font = ByteBuffer.allocate(60).putInt(0x10000).putShort(1).putShort(0).putInt(0)
            .putInt(0x6d657461).putInt(0).putInt(28).putInt(20)
            .putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456d6a69).putInt(28).putInt(4).putInt(42)
        val file = File.createTempFile("emoji", ".ttf").apply { writeBytes(font.array()) }
        val context = RuntimeEnvironment.getApplication()
        val loaded = FontMetadataLoader.Callback()
        TaskDispatcher(FontMetadataLoader(context, Uri.fromFile(file), loaded), 17).run()
        assertEquals(42, (loaded.repo.metadata as ByteBuffer).getInt(0))
        val failed = FontMetadataLoader.Callback()
        // A path that does not exist makes the loader report a failure with status 1 and clear its
        // callback.
        val loader = FontMetadataLoader(context, Uri.fromFile(File(file.path + "x")), failed)
        TaskDispatcher(loader, 17).run()
        assertEquals("fetchFonts result is not OK. (1)", failed.failure.message)
        assertNull(loader.callback)
    }

    @Test
    fun audioNotificationIsUpdatedOnceCreated() {
        val service = Robolectric.buildService(AudioService::class.java).create().get()
        val manager = shadowOf(service.getSystemService(android.app.NotificationManager::class.java))
        // Code 22 posts notification 1124 only after the flag set below. Before that, the
        // notification manager holds no such notification.
        TaskDispatcher(service, 22).run()
        assertNull(manager.getNotification(1124))
        service.I = true
        TaskDispatcher(service, 22).run()
        assertNotNull(manager.getNotification(1124))
    }

    @Test
    fun cameraAndSmallJobs() {
        val owner = app.dispatch4.CallbackOwner()
        val future = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture<Any?> { owner.completer = it; "" }
        // Code 4 completes the stored completer and then clears it.
        TaskDispatcher(owner, 4).run()
        assertTrue(future.isDone && owner.completer == null)
        val analyzed = ArrayList<Any>()
        val requests = camera.PendingRequestQueue { analyzed.add(it) }.apply { scheduled = Any(); pending = "image" }
        // Code 5 hands the pending image to the analyzer and clears both the scheduled and pending
        // fields.
        TaskDispatcher(requests, 5).run()
        assertTrue(analyzed == listOf("image") && requests.scheduled == null && requests.pending == null)
        val session = device.SessionOwner().apply { session = capture.CaptureSession() }
        // Code 11 closes the capture session's holder.
        TaskDispatcher(camera.SessionRef(session), 11).run()
        assertTrue((session.session as capture.CaptureSession).holder.closing)
        val camera = device.CameraController().apply { state = 5 }
        // Code 12 moves the controller from state 5 to 3. Code 13, through an ObjectRef, moves it
        // from 10 to 8.
        TaskDispatcher(device.CameraStateCallback(camera), 12).run()
        assertEquals(3, camera.state)
        camera.state = 10
        TaskDispatcher(kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = camera }, 13).run()
        assertEquals(8, camera.state)
        val cancelled = futures.SafeFuture<Any>()
        // Code 14 cancels the future.
        TaskDispatcher(cancelled, 14).run()
        assertTrue(cancelled.isCancelled)
        var priority = 0
        // Code 16 sets the thread priority to -16 before running the runnable. It runs on a fresh
        // thread so the test thread's priority is left as it was.
        Thread(TaskDispatcher(Runnable { priority = Process.getThreadPriority(Process.myTid()) }, 16)).apply { start(); join() }
        assertEquals(-16, priority)
    }

    @Test
    fun pluginAndRunnerJobs() {
        val replies = ArrayList<String>()
        // Code 18 answers notImplemented on the held result.
        TaskDispatcher(results.ResultHolder(object : result.MethodResult {
            override fun success(result: Any?) {}
            override fun error(c: String?, m: String?, d: Any?) {}
            override fun notImplemented() { replies.add("notImplemented") }
        }), 18).run()
        assertEquals(listOf("notImplemented"), replies)
        val guard = TimeoutGuard().apply { handle = TimeoutGuard.Handle(); pending = Any() }
        // Code 19 cancels the guard's handle and drops the pending value.
        TaskDispatcher(guard, 19).run()
        assertTrue(guard.handle.status.cancelled && guard.pending == null)
        val runner = Runner()
        TaskDispatcher(runner, 20).run()
        var steps = 0
        // Code 21 posts the step to the session's main-looper handler instead of running it, so it
        // runs only after idle.
        TaskDispatcher(SessionTask(SessionTask.Session(android.os.Handler(Looper.getMainLooper())) { steps++ }), 21).run()
        assertEquals(0, steps)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, steps)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0)
        val items = model.PersistedQueue(prefs, "topics", ",").apply { items.add("a"); items.add("b") }
        // Code 23 writes each item followed by the separator, giving a,b,.
        TaskDispatcher(items, 23).run()
        assertEquals("a,b,", prefs.getString("topics", null))
        val bind = support.IntentTask(android.content.Intent("com.google.firebase.MESSAGING_EVENT"))
        // Code 24 completes the intent task, and code 25 below closes the channel.
        TaskDispatcher(bind, 24).run()
        assertTrue(bind.completion.task.isComplete)
        val pipe = java.nio.channels.Pipe.open()
        TaskDispatcher(connection.CloseTask(pipe.sink()), 25).run()
        assertFalse(pipe.sink().isOpen)
        var closed = false
        TaskDispatcher(streams.ClosableResource { closed = true }, 26).run()
        var flushed = false
        val flusher = streams.Flusher { flushed = true }
        TaskDispatcher(flusher, 27).run()
        val releaser = camera.Releaser()
        TaskDispatcher(releaser, 28).run()
        var worked = 0
        TaskDispatcher(camera.CameraWorker { worked++ }, 6).run()
        TaskDispatcher(scheduling.DeferredTask { worked++ }, 99).run()
        // This assertion covers codes 20, 26, 27, 28, 6 and 99 together. The runner is resumed,
        // the resource is closed, the flusher has flushed and closed, the releaser is released,
        // and both workers have run.
        assertTrue(!runner.paused && closed && flushed && flusher.closed && releaser.released && worked == 2)
    }
}
