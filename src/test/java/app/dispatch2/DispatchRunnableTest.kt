/*
 * Runs DispatchRunnable, which carries a target, up to three arguments and a job code, through the
 * jobs it handles. These are a session executor, WebView client callbacks forwarded to Dart over a
 * Pigeon channel, event-sink errors, media and capture events, Firebase app initialization, and
 * aggregate and named queries. Jobs that must run off the main thread are started on a new thread
 * and joined. Task results are awaited with done.
 */
package app.dispatch2

import android.hardware.camera2.*
import android.hardware.camera2.CaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.webkit.*
import app.bundle.BundleLoader
import app.bundle.BundleRegistry
import app.bundle.PigeonGetOptions
import app.bundle.LoadCallback
import app.core.FirebaseCore
import app.core.FirebaseOptionsData
import app.core.FirebaseResult
import app.events.EventSinkHolder
import app.executor.ExecutorProvider
import app.holder.CaptureCallbackHolder
import app.model.*
import app.proto.StructuredQuery
import app.query.ClientHolder
import app.query.QueryClient
import app.remote.FirestoreBackend
import app.remote.QueryServiceContext
import app.request.*
import app.result.ResultHolder
import app.state.EventDispatcher
import app.webview.WebViewClientApi
import app.webview.WebViewClientHost
import channel.EventSink
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.embedding.engine.dart.DartExecutor
import java.lang.reflect.Proxy
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import webview.ApiRegistrar
import webview.PigeonCodec

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to ten seconds, idling the main looper between checks because completions may
     * be posted there. On timeout the task is returned incomplete, so the assertion that follows
     * fails instead of hanging.
     */
    private fun <T> done(task: Task<T>): Task<T> {
        val end = System.currentTimeMillis() + 10000
        while (!task.isComplete && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return task
    }

    @Test
    fun sessionRuns() {
        val (holder, config, pool) = Triple(ResultHolder(), SessionConfig(), Executors.newSingleThreadExecutor())
        // Code 0 hands the config to the holder from the pool. The pool is shut down and awaited
        // so the value is set before the check.
        DispatchRunnable(SessionExecutor(), config, pool, holder, 0).run()
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        assertSame(config, holder.value)
    }

    @Test
    fun webViewClientCallbacks() {
        val messenger = DartExecutor()
        val codec = PigeonCodec(0)
        val sent = mutableListOf<Pair<String, Any?>>()
        // The Dart side records each channel and decoded message, and answers with a list holding
        // one null as a success reply.
        messenger.setDartSide(DartExecutor.DartReceiver { channel, message, reply ->
            sent.add(channel to codec.decodeMessage(message))
            reply.reply(codec.encodeMessage(listOf(null)))
        })
        val host = WebViewClientHost(WebViewClientApi(ApiRegistrar(messenger, codec)))
        val view = WebView(context)
        // This proxy returns null from every method. It is passed through and only compared by
        // identity.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        val error = object : WebResourceError() {
            override fun getErrorCode() = 0
            override fun getDescription() = "failed"
        }
        val args = listOf(
            listOf(Message.obtain(), Message.obtain()),
            listOf(Shadow.newInstanceOf(SslErrorHandler::class.java), Shadow.newInstanceOf(SslError::class.java)),
            listOf(request, error),
            listOf(request, WebResourceResponse("text/plain", "utf-8", null)),
        )
        // Codes 1 to 4 select the four client callbacks in order, and each sends host, view and
        // the two arguments.
        args.forEachIndexed { i, (a2, a3) -> DispatchRunnable(host, view, a2, a3, i + 1).run() }
        assertEquals(listOf("onFormResubmission", "onReceivedSslError", "onReceivedRequestError", "onReceivedHttpError"),
            sent.map { it.first.removePrefix("dev.flutter.pigeon.webview_flutter_android.WebViewClient.") })
        assertEquals(args.map { listOf(host, view) + it }, sent.map { it.second })
    }

    @Test
    fun eventSinkErrorAndMediaEvent() {
        val errors = mutableListOf<Any?>()
        val sink = object : EventSink {
            override fun success(event: Any?) {}
            override fun error(code: String?, message: String?, details: Any?) { errors.addAll(listOf(code, message, details)) }
        }
        // Code 5 forwards the code, message and details to the sink's error.
        DispatchRunnable(EventSinkHolder(sink), "code", "message", 7, 5).run()
        assertEquals(listOf("code", "message", 7), errors)
        val (handler, period, load) = Triple(MediaSourceEventListener(), MediaPeriodId(), MediaLoadData())
        // Code 6 delivers one event to the listener, carrying 2, the period and the load data.
        DispatchRunnable(EventDispatcher(2), handler, period, load, 6).run()
        assertEquals(listOf(2, period, load), handler.events.single().toList())
    }

    @Test
    fun captureEventsReplayed() {
        val seen = mutableListOf<Any>()
        val callback = object : CameraCaptureSession.CaptureCallback() {
            override fun onCaptureCompleted(s: CameraCaptureSession, r: CaptureRequest, t: TotalCaptureResult) { seen.addAll(listOf(s, r, t)) }
            override fun onCaptureProgressed(s: CameraCaptureSession, r: CaptureRequest, p: CaptureResult) { seen.addAll(listOf(s, r, p)) }
            override fun onCaptureFailed(s: CameraCaptureSession, r: CaptureRequest, f: CaptureFailure) { seen.addAll(listOf(s, r, f)) }
        }
        val session = Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl")
        val request = Shadow.newInstanceOf(CaptureRequest::class.java)
        val results = listOf(TotalCaptureResult::class.java, CaptureResult::class.java, CaptureFailure::class.java).map { Shadow.newInstanceOf(it) }
        // Codes 7, 8 and 9 call completed, progressed and failed in that order, each with session,
        // request and result.
        results.forEachIndexed { i, result -> DispatchRunnable(CaptureCallbackHolder(callback), session, request, result, i + 7).run() }
        assertEquals(results.flatMap { listOf(session, request, it) }, seen)
    }

    @Test
    fun initializeAppAndEmptyAppId() {
        val core = FirebaseCore(context)
        val options = FirebaseOptionsData().apply { apiKey = "key"; appId = "1:2:android:3"; authDomain = "p.example" }
        val answer = TaskCompletionSource<FirebaseResult>()
        // Code 10 initializes a named app on a worker thread and completes the source with its
        // name and options.
        thread { DispatchRunnable(core, options, "init", answer, 10).run() }.join()
        val result = answer.task.result
        assertEquals(listOf("init", "1:2:android:3", "p.example"), listOf(result.name, result.options.appId, result.options.authDomain))
        // An empty application id makes initialization fail with this message.
        options.appId = ""
        val refused = TaskCompletionSource<FirebaseResult>()
        thread { DispatchRunnable(core, options, "other", refused, 10).run() }.join()
        assertEquals("ApplicationId must be set.", refused.task.exception!!.message)
    }

    @Test
    fun initializedAppFoundByFirestore() {
        val options = FirebaseOptionsData().apply { apiKey = "key"; appId = "1:2:android:3" }
        thread { DispatchRunnable(FirebaseCore(context), options, "shop", TaskCompletionSource<FirebaseResult>(), 10).run() }.join()
        // Firestore for the app name shop finds the app that was just initialized with the key.
        val app = BundleRegistry.instanceFor(BundleLoader().apply { appName = "shop"; databaseURL = "(default)" }).app
        assertEquals("key", (app as app.options.FirebaseAppInstance).options.apiKey)
    }

    @Test
    fun aggregateQueryAndOffline() {
        val backend = FirestoreBackend()
        backend.documents["rooms/a/messages/m1"] = mapOf("n" to 2L)
        backend.documents["rooms/a/messages/m2"] = mapOf("n" to 5L)
        val client = QueryClient(QueryServiceContext("projects/p/databases/(default)", backend, ExecutorProvider()))
        val holder = ClientHolder("rooms/a/messages")
        // The repeated count spec yields a single count entry. Sum is 2 + 5 = 7, and average is 7
        // / 2 = 3.5.
        val specs = AggregationSpecs(CountSpec(), SumSpec("n"), AverageSpec("n"), CountSpec())
        val target = TaskCompletionSource<Any?>()
        DispatchRunnable(client, holder, specs, target, 11).run()
        assertEquals(mapOf("count" to 2L, "sum_n" to 7L, "average_n" to 3.5), done(target.task).result)
        // With the connection offline, the same request fails with UNAVAILABLE.
        client.connection.responseState.online = false
        val refused = TaskCompletionSource<Any?>()
        DispatchRunnable(client, holder, specs, refused, 11).run()
        assertEquals(FirestoreErrorCode.UNAVAILABLE, (done(refused.task).exception as FirestoreException).code)
    }

    @Test
    fun namedQueryGetAndNotFound() {
        val loader = BundleLoader().apply { appName = "named"; databaseURL = "(default)" }
        val firestore = BundleRegistry.instanceFor(loader)
        firestore.backend.documents["cities/sf"] = mapOf("name" to "SF")
        // The named query all selects every document in cities.
        firestore.namedQueries["all"] = NamedQuery(firestore.backend, "projects/p/databases/(default)/documents", StructuredQuery("cities", mapOf()))
        val replies = mutableListOf<Any?>()
        for (name in listOf("all", "missing")) {
            val callback = LoadCallback(arrayListOf(), { replies.add(it) }, 6)
            // Code 12 runs the named query on a worker thread and answers through the callback.
            thread { DispatchRunnable(loader, name, callback, PigeonGetOptions(), 12).run() }.join()
        }
        val metadata = listOf(false, false)
        val document = listOf("cities/sf", mapOf("name" to "SF"), metadata)
        assertEquals(listOf(listOf(document), listOf(listOf(0, document, -1, 0)), metadata), (replies[0] as List<*>)[0])
        val missing = "Named query has not been found. Please check it has been loaded properly via loadBundle()."
        // A missing name reaches the callback as a NullPointerException error that carries this
        // message.
        assertEquals(listOf("java.lang.NullPointerException: $missing", "NullPointerException"), (replies[1] as List<*>).take(2))
    }
}
