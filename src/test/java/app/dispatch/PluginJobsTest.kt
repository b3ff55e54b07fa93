package app.dispatch

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import app.async.DispatchRunnable
import app.auth.ProviderCallback
import app.bundle.LoadCallback
import app.firebase.FirebaseAppInstance
import app.intents.IntentHandler
import app.media.DispatchTask
import app.messaging.MessagingPlugin
import app.review.ReviewFlowHandler
import app.reviewapi.ReviewFlowInfo
import app.storage.ImageWriter
import app.storage.StorageResult
import app.storage.StorageTaskStream
import app.storage.TaskSnapshotMessage
import authstate.AuthUserImpl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.h_2
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PluginJobsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val replies = ArrayList<Any?>()
    private val result = object : app.channel.EventSink, StorageResult, ProviderCallback {
        override fun success(r: Any?) { replies.add(if (r is TaskSnapshotMessage) r.data else r) }
        override fun error(c: String?, m: String?, d: Any?) { replies.add(listOf(c, m, d)) }
        override fun notImplemented() {}
        override fun error(e: LoadCallback.FlutterError) { replies.add(e.code) }
        override fun onSuccess(r: Any?) { replies.add(r) }
        override fun onError(e: Throwable) { replies.add(e.message) }
    }

    @Test
    fun authStreamsSkipTheirFirstCallAndUserReloads() {
        val auth = FirebaseAuth.getInstance(FirebaseAppInstance("auth", context))
        val sink = Sink()
        val handlers = listOf(AuthListenerHandler(auth, 1), AuthListenerHandler(auth, 2))
        handlers.forEach { it.onListen(null, sink) }
        idle()
        val user = AuthUserImpl("auth")
        user.uid = "u1"
        auth.f = user
        DispatchRunnable(12, auth, auth.d[0], false).run()
        DispatchRunnable(11, auth, auth.b[0], false).run()
        handlers.forEach { it.onCancel() }
        val event = mapOf("appName" to "auth", "user" to mapOf("uid" to "u1"))
        assertEquals(listOf(event, event), sink.events)
        assertTrue(auth.d.isEmpty() && auth.b.isEmpty())
        TaskCompleteHandler(8, result, user).onComplete(Tasks.forResult(null))
        TaskCompleteHandler(8, result, user).onComplete(Tasks.forException<Any>(Exception("expired")))
        assertEquals(listOf(event["user"], "expired"), replies)
    }

    @Test
    fun messagingReviewAndIntentResults() {
        TaskCompleteHandler(1, MessagingPlugin(), result).onComplete(Tasks.forResult("token"))
        TaskCompleteHandler(1, MessagingPlugin(), result).onComplete(Tasks.forException<Any>(Exception("boom")))
        val plugin = ReviewFlowHandler()
        TaskCompleteHandler(7, plugin, result).onComplete(Tasks.forResult(ReviewFlowInfo()))
        TaskCompleteHandler(7, plugin, result).onComplete(Tasks.forException<Any>(Exception()))
        assertEquals(listOf("token", listOf("firebase_messaging", "boom", mapOf("code" to "unknown", "message" to "boom")), true, false), replies)
        assertNotNull(plugin.reviewInfo)
        val service = IntentHandler()
        TaskCompleteHandler(6, service, Intent()).onComplete(Tasks.forException<Any>(Exception()))
        assertEquals(1, service.finished.size)
    }

    @Test
    fun storageMetadataListAndTaskFailure() {
        File(context.filesDir, "bucket/images").mkdirs()
        File(context.filesDir, "bucket/images/a.png").writeBytes(ByteArray(3))
        val storage = FirebaseStorage(FirebaseApp(context))
        for (name in listOf("a.png", "b.png")) {
            val fetch = DispatchTask()
            fetch.owner = retry.RequestSender()
            fetch.second = StorageReference(Uri.parse("gs://bucket/images/$name"), storage)
            fetch.first = TaskCompletionSource<Any>()
            fetch.run()
            TaskCompleteHandler(2, ImageWriter(), result).onComplete((fetch.first as TaskCompletionSource<*>).task)
        }
        val list = h_2()
        list.items.add(StorageReference(Uri.parse("gs://bucket/images/a.png"), storage))
        TaskCompleteHandler(3, ImageWriter(), result).onComplete(Tasks.forResult(list))
        assertEquals(listOf(mapOf("bucket" to "bucket", "fullPath" to "images/a.png", "name" to "a.png", "size" to 3L),
                "object-not-found", mapOf("items" to listOf("images/a.png"), "nextPageToken" to null)), replies)
        val sink = Sink()
        val stream = StorageTaskStream(Tasks.forException<Any>(StorageException.b(404, null)), "app")
        stream.onListen(null, sink)
        idle()
        val error = mapOf("code" to "object-not-found", "message" to "StorageException has occurred.")
        assertEquals(listOf(mapOf("appName" to "app", "error" to error, "taskState" to 4)), sink.events)
        assertTrue(stream.lock.closed)
    }

    @Test
    fun locationServiceStatusPositionsAndErrors() {
        val sink = Sink()
        val status = BundleLoader()
        status.context = context
        status.onListen(null, sink)
        val manager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled("gps", false)
        manager.setProviderEnabled("network", false)
        context.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        status.onCancel()
        context.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        val location = Location("gps")
        location.latitude = 52.5
        location.time = 7
        LocationCallback(sink, 0).onLocation(location)
        LocationCallback(sink, 0).onError(5)
        assertEquals(listOf(0, mapOf("latitude" to 52.5, "longitude" to 0.0, "timestamp" to 7L, "is_mocked" to false),
                listOf("PERMISSION_DENIED", "User denied permissions to access the device's location.", null)), sink.events)
    }
}
