/*
 * Exercises DispatchRunnable under Robolectric: its integer first argument selects what run() does
 * with the other two arguments. Each test builds real or hand-made collaborators, runs one or more
 * DispatchRunnables synchronously on the test thread, and asserts on the side effects they record.
 * The collaborators cover future callbacks, connectivity, file picking, event sinks, loaders,
 * Firebase auth, activity recreation, messenger IPC, ML Kit helpers and coroutine dispatch. The
 * shared `replies` list collects whatever `result` receives, and `pick` removes one entry per
 * call, so each picker run must produce exactly one reply.
 */
package app.async

import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.graphics.Typeface
import android.media.browse.MediaBrowser
import android.media.session.MediaSession
import android.net.Uri
import android.os.*
import android.service.media.MediaBrowserService
import android.support.v4.media.session.`MediaSessionCompat$Token`
import androidx.lifecycle.A_2
import app.auth.AuthUser
import app.authtoken.AuthLogger
import app.connectivity.ConnectivityHolder
import app.coroutines.DispatcherBase
import app.dispatch3.MultiCallback
import app.filepicker.FilePickerDelegate
import app.firebase.FirebaseAppInstance
import app.ipc.IpcMessenger
import app.limited.TaskQueue
import app.loader.TrackedTask
import app.mediaservice.FlutterApiRegistrar
import app.messages.NetworkRequest
import app.messaging.MessengerClient
import app.messaging.MessengerRequest
import app.mlkit.MlKitException
import app.platform.FontCallback
import app.platform.NetworkReceiver
import app.plugin.bridge.LiveTracker
import app.resource.CleanupReference
import app.resource.CountingTask
import app.sequential.SequentialExecutor
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.D_2
import errors.ModelException
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import result.MethodResult
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val ctx: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by `result`: success appends the value, while error appends only the code, so tests
     * can compare codes such as "unknown_activity" directly; notImplemented appends nothing.
     */
    private val replies = mutableListOf<Any?>()
    private val result = object : MethodResult {
        override fun success(value: Any?) { replies += value }
        override fun error(code: String, message: String?, details: Any?) { replies += code }
        override fun notImplemented() {}
    }

    @Test
    fun guavaCallbackListenerAndItsToString() {
        val seen = mutableListOf<Any?>()
        val cb = object : FutureCallback<Any?> {
            override fun onSuccess(r: Any?) { seen += r }
            override fun onFailure(t: Throwable) { seen += t.message }
            override fun toString() = "cb"
        }
        // With selector 8, run() delivers the future's outcome to the callback: the value "v"
        // here, and the failure's message "e" on the next line.
        DispatchRunnable(8, Futures.immediateFuture("v"), cb).run()
        DispatchRunnable(8, androidx.concurrent.futures.CallbackToFutureAdapter.getFuture<Any?> { it.setException(IOException("e")) }, cb).run()
        assertEquals(listOf("v", "e"), seen)
        // toString wraps the callback's own toString, and it works even when the future argument
        // is null.
        assertEquals("DispatchRunnable{cb}", DispatchRunnable(8, null, cb).toString())
    }

    @Test
    fun sequentialExecutorRunsInOrderAndGoesOnAfterAnException() {
        val posted = mutableListOf<Runnable>()
        // The executor hands its worker to `posted` instead of running it, so the test decides
        // when queued tasks run.
        val executor = SequentialExecutor { posted += it }
        val ran = mutableListOf<Int>()
        executor.execute { ran += 1 }
        executor.execute { throw IllegalStateException("task") }
        executor.execute { ran += 3 }
        // Three execute calls produce only one posted worker, so later tasks queue behind the
        // worker that is already pending.
        assertEquals(1, posted.size)
        assertEquals("SequentialExecutorWorker{state=QUEUED}", posted[0].toString())
        // Running the single worker drains all three tasks in order; the exception thrown by the
        // second task does not stop the third, which is why `ran` is [1, 3].
        posted[0].run()
        assertEquals(listOf(1, 3), ran)
        // After the queue is drained, the executor's state reads 1.
        assertEquals(1, executor.state)
    }

    @Test
    fun connectivityUnregisters() {
        val holder = ConnectivityHolder(ctx)
        // Constructing the holder registers exactly one network callback with the shadow
        // ConnectivityManager, and shutdown removes it again.
        assertEquals(1, shadowOf(holder.connectivityManager).networkCallbacks.size)
        holder.shutdown()
        assertTrue(shadowOf(holder.connectivityManager).networkCallbacks.isEmpty())
        val receiver = NetworkReceiver()
        ctx.registerReceiver(receiver, android.content.IntentFilter("x"))
        // Selector 3 with a receiver and the holder unregisters that receiver from the application
        // context.
        DispatchRunnable(3, receiver, holder).run()
        assertFalse(shadowOf(ctx).registeredReceivers.any { it.broadcastReceiver === receiver })
    }

    /**
     * Each file holds its own name as text, so byte checks can compare against the name.
     */
    private fun file(name: String) = Uri.fromFile(File(ctx.cacheDir, name).apply { writeText(name) })

    /**
     * Sets up a picker that replies through the shared `result`, copies to cache and uses
     * `quality` as maxWidth, then runs selector 4 with the intent. It returns the oldest reply,
     * and removeAt throws if the run produced none.
     */
    private fun pick(intent: Intent?, type: String = "any", quality: Int = 0): Any? {
        val delegate = FilePickerDelegate(ctx).apply { this.type = type; pendingResult = result; copyToCache = true; maxWidth = quality }
        DispatchRunnable(4, intent, delegate).run()
        return replies.removeAt(0)
    }

    @Test
    fun filePickerResults() {
        val clip = ClipData.newRawUri("a", file("a.txt")).apply { addItem(ClipData.Item(file("b.txt"))) }
        // A clip with two items yields two maps in clip order, each with "name" and "bytes".
        val two = pick(Intent().apply { clipData = clip }) as List<*>
        assertEquals(listOf("a.txt", "b.txt"), two.map { (it as Map<*, *>)["name"] })
        assertArrayEquals("a.txt".toByteArray(), (two[0] as Map<*, *>)["bytes"] as ByteArray)
        // A lone data URI yields a one-element list.
        assertEquals(1, (pick(Intent().setData(file("c.txt"))) as List<*>).size)
        val items = arrayListOf<Parcelable>(file("d.txt"))
        // Items passed in the "selectedItems" parcelable list extra are also picked up.
        assertEquals(1, (pick(Intent().putParcelableArrayListExtra("selectedItems", items)) as List<*>).size)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic")
        // With type "dir", the tree URI yields File.separator rather than a list.
        assertEquals(File.separator, pick(Intent().setData(tree), "dir"))
        val png = File(ctx.cacheDir, "p.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        val single = pick(Intent().setData(Uri.fromFile(png)), "image/*", 50) as List<*>
        assertTrue(((single[0] as Map<*, *>)["name"] as String).endsWith(".jpg"))
        // A null intent produces the error code "unknown_activity", and an intent with no data,
        // clip or selectedItems produces "unknown_path".
        assertEquals("unknown_activity", pick(null))
        assertEquals("unknown_path", pick(Intent().putExtra("other", 1)))
    }

    @Test
    fun eventSinkPostAndFontAndConsumer() {
        val events = mutableListOf<Any?>()
        val sink = object : channel.EventSink {
            override fun success(event: Any?) { events += event }
            override fun error(c: String?, m: String?, d: Any?) {}
        }
        // Selector 5 forwards "e" to the sink wrapped by EventSinkHolder.
        DispatchRunnable(5, "e", app.events.EventSinkHolder(sink)).run()
        val font = object : FontCallback {
            override fun onFontRetrieved(t: Typeface) { events += t }
            override fun onFailed() {}
        }
        // Selector 26 passes the typeface to the callback inside MultiCallback; the next call,
        // with a null callback, adds nothing and does not throw, so `events` gets only one
        // Typeface.
        DispatchRunnable(26, MultiCallback(font, 0), Typeface.DEFAULT).run()
        DispatchRunnable(26, MultiCallback(null, 0), Typeface.DEFAULT).run()
        // Selector 27 hands "c" to the Consumer.
        DispatchRunnable(27, app.functions.Consumer { events += it }, "c").run()
        assertEquals(listOf("e", Typeface.DEFAULT, "c"), events)
    }

    @Test
    fun loaderFinishPublishesOnlyTheActiveTask() {
        val tracker = LiveTracker({}, A_2())
        val task = TrackedTask(tracker)
        // Only the tracker's active task publishes: selector 6 sets liveData to "data".
        tracker.activeTask = task
        DispatchRunnable(6, "data", task).run()
        assertEquals("data", tracker.liveData.value)
        // A task that is both cancelled and pending is dropped: pendingTask becomes null, its
        // state becomes 3, and liveData keeps "data".
        val cancelled = TrackedTask(tracker).apply { cancelled.set(true) }
        tracker.pendingTask = cancelled
        DispatchRunnable(6, "late", cancelled).run()
        assertNull(tracker.pendingTask)
        assertEquals(3, cancelled.state)
        assertEquals("data", tracker.liveData.value)
    }

    @Test
    fun mediaSessionTokenGoesToHostAndPendingBundles() {
        val token = MediaSession(ctx, "t").sessionToken
        val binder = Binder()
        // Its asBinder returns `binder`, which is how the test can identify the binder that
        // reaches the bundle.
        val extra = IInterface { binder }
        val host = object : MediaBrowserService() {
            override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? = null
            override fun onLoadChildren(parentId: String, result: Result<List<MediaBrowser.MediaItem>>) = result.sendResult(null)
        }
        val registrar = FlutterApiRegistrar(host).apply { pendingBundles += Bundle() }
        val bundle = registrar.pendingBundles[0]
        // setSessionToken writes the extra binder into every pending bundle under
        // "extra_session_binder", empties the pending list and gives the framework token to the
        // host service.
        registrar.setSessionToken(`MediaSessionCompat$Token`(token, extra))
        assertSame(binder, bundle.getBinder("extra_session_binder"))
        assertTrue(registrar.pendingBundles.isEmpty())
        assertSame(token, host.sessionToken)
    }

    @Test
    fun storageCancelAndAuthCallbacks() {
        val firebaseApp = FirebaseAppInstance("app10", ctx)
        val sender = NetworkRequest("u")
        val task = D_2(D_2.Reference(D_2.Storage(firebaseApp)), { "auth" }, null)
        // Selector 9 stamps the request with the auth token from the provider lambda and with a
        // null app-check token, matching the null third argument of the task.
        DispatchRunnable(9, sender, task).run()
        assertEquals(listOf("auth", null), listOf(sender.sentAuthToken, sender.sentAppCheckToken))
        val auth = FirebaseAuth.getInstance(firebaseApp)
        val seen = mutableListOf<Any>()
        // Selector 10 hands the error to VerificationCallbacks, and selectors 11 and 12 hand the
        // FirebaseAuth instance to the two listeners, giving ["bad", auth, auth].
        DispatchRunnable(10, app.auth.VerificationCallbacks { seen += it.message!! }, app.firebase.VerificationError("bad")).run()
        DispatchRunnable(11, app.authlisteners.AuthStateNotifier { seen += it }, auth).run()
        DispatchRunnable(12, app.authlisteners.AuthListener { seen += it }, auth).run()
        assertEquals(listOf("bad", auth, auth), seen)
        // With no user assigned, the refresher logs nothing under "TokenRefresher".
        AuthLogger("app10").refresher.run()
        assertTrue(ShadowLog.getLogsForTag("TokenRefresher").isEmpty())
        auth.f = object : AuthUser() {}
        // After an AuthUser is assigned to auth.f, running the refresher and idling the main
        // looper leaves the start message followed by the failure message.
        AuthLogger("app10").refresher.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Token refreshing started", "Failure to refresh token"), ShadowLog.getLogsForTag("TokenRefresher").map { it.msg })
    }

    /**
     * Records the reason string of each performStopActivity call; activityRecreator looks this
     * method up by reflection.
     */
    class FakeActivityThread {
        val stops = mutableListOf<String>()
        fun performStopActivity(token: IBinder, save: Boolean, reason: String) { stops += reason }
    }

    @Test
    fun activityRecreator() {
        val callbacks = app.recreate.RecreationCallbacks()
        // Selector 14 stores "token" as the currently recreating token.
        DispatchRunnable(14, callbacks, "token").run()
        assertEquals("token", callbacks.currentlyRecreatingToken)
        ctx.registerActivityLifecycleCallbacks(callbacks)
        // Selector 15 unregisters the callbacks from the application, which the test checks by
        // reading Application's private callback list through reflection.
        DispatchRunnable(15, ctx, callbacks).run()
        val field = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        assertFalse((field.get(ctx) as List<*>).contains(callbacks))
        val thread = FakeActivityThread()
        // The static method handle points at the fake's method, so selector 16 calls it with the
        // Binder and the reason "AppCompat recreation".
        app.recreate.ActivityRecreator.performStopActivityWithReason =
            FakeActivityThread::class.java.getMethod("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
        DispatchRunnable(16, thread, Binder()).run()
        assertEquals(listOf("AppCompat recreation"), thread.stops)
    }

    @Test
    fun messengerConnectionSendsAndTimesOut() {
        val scheduler = ScheduledThreadPoolExecutor(1)
        val client = MessengerClient(MessengerClient.Owner(scheduler))
        val received = mutableListOf<Int>()
        // A main-looper handler that records the arg1 of every message the client sends.
        val service = Messenger(Handler(Looper.getMainLooper()) { received += it.arg1; true })
        val first = MessengerRequest(7, 1, Bundle())
        val second = MessengerRequest(8, 1, Bundle())
        client.queue += first
        // Connecting with `first` already queued sends it to the service.
        client.onServiceConnected(null, service.binder)
        // Submitting an empty task and waiting for it, twice, lets any work already queued on the
        // single-thread scheduler finish first; idling the main looper then delivers the message.
        repeat(2) { scheduler.submit {}.get() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(7), received)
        // After the send, the client's state is 2.
        assertEquals(2, client.state)
        // Selector 19 times out `first`: its task fails with "Timed out waiting for response", and
        // the state moves to 3.
        DispatchRunnable(19, client, first).run()
        assertEquals("Timed out waiting for response", first.source.task.exception!!.message)
        assertEquals(3, client.state)
        val broken = MessengerClient(MessengerClient.Owner(scheduler)).apply { queue += second }
        // Selector 18 with a plain Binder leaves the client in state 4 and fails its queued
        // request with an "Invalid interface descriptor" message.
        DispatchRunnable(18, broken, Binder()).run()
        assertEquals(4, broken.state)
        assertTrue(second.source.task.exception!!.message!!.startsWith("Invalid interface descriptor"))
        // Stops the scheduler thread so it does not outlive the test.
        scheduler.shutdownNow()
    }

    @Test
    fun mlKitCleanerExecutorUnpinAndTaskQueue() {
        val queue = ReferenceQueue<Any>()
        val refs = HashSet<CleanupReference>()
        var cleaned = 0
        // The reference is enqueued by hand, so no garbage collection is needed; selector 20 then
        // drains the queue and runs the cleanup exactly once.
        CleanupReference(Any(), queue, refs) { cleaned++ }.enqueue()
        DispatchRunnable(20, queue, refs).run()
        assertEquals(1, cleaned)
        // Runs the callable through selector 21 into a fresh completion source and returns its
        // task.
        fun call(c: () -> Any?) = TaskCompletionSource<Any?>().also { DispatchRunnable(21, java.util.concurrent.Callable(c), it).run() }.task
        assertEquals("r", call { "r" }.result)
        // An IOException comes back wrapped in an MlKitException with code 13, while a
        // ModelException is passed through as the same instance.
        assertEquals(13, (call { throw IOException("io") }.exception as MlKitException).code)
        val model = ModelException("m", null)
        assertSame(model, call { throw model }.exception)
        var released = 0
        val resource = object : CountingTask() { override fun finish() { released++ } }
        // With remaining set to 2 and the flag set, two runs of selector 22 call finish once and
        // clear the flag.
        resource.remaining.set(2)
        resource.flag.set(true)
        repeat(2) { DispatchRunnable(22, resource, TaskCompletionSource<Any?>()).run() }
        assertEquals(1, released)
        assertFalse(resource.flag.get())
        val taskQueue = common.TaskQueue()
        val order = mutableListOf<Int>()
        val direct = Executor { it.run() }
        // With a direct executor, submit rethrows the task's exception, yet the queue still
        // accepts and runs the next task and leaves activeThread null.
        assertThrows(IllegalStateException::class.java) { taskQueue.submit(direct) { throw IllegalStateException() } }
        taskQueue.submit(direct) { order += 1 }
        assertEquals(listOf(1), order)
        assertNull(taskQueue.activeThread.get())
    }

    @Test
    fun coroutineResumesAndLimitedWorker() {
        val handlerContext = DispatcherBase(Handler(Looper.getMainLooper()))
        val executorDispatcher = Executor { it.run() }.asCoroutineDispatcher()
        runBlocking {
            // Selectors 24 and 25 must resume the continuation; if they did not, runBlocking would
            // never return.
            suspendCancellableCoroutine<Unit> { DispatchRunnable(24, handlerContext, it).run() }
            suspendCancellableCoroutine<Unit> { DispatchRunnable(25, it, executorDispatcher).run() }
        }
        val posted = mutableListOf<Runnable>()
        // A parallelism of 1 over an executor that only records runnables lets the test run each
        // worker by hand.
        val limited = TaskQueue(Executor { posted += it }.asCoroutineDispatcher(), 1)
        val ran = mutableListOf<Int>()
        val errors = mutableListOf<Throwable>()
        val previous = Thread.currentThread().uncaughtExceptionHandler
        // Captures the exception from the first dispatched task, which would otherwise go to the
        // thread's default handler.
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors += e }
        limited.dispatch(kotlin.coroutines.EmptyCoroutineContext) { throw IllegalStateException("x") }
        repeat(19) { i -> limited.dispatch(kotlin.coroutines.EmptyCoroutineContext) { ran += i } }
        // The first worker run finishes 15 of the 19 counting tasks and posts a second worker,
        // which runs the remaining 4.
        posted.removeAt(0).run()
        assertEquals(15, ran.size)
        posted.removeAt(0).run()
        // Restored before the assertions, so a failing assertion cannot leave the handler
        // replaced.
        Thread.currentThread().uncaughtExceptionHandler = previous
        assertEquals(19, ran.size)
        assertEquals("x", errors.single().message)
        assertTrue(posted.isEmpty())
    }
}
