/*
 * Drives the app's TaskCompleteHandler, stream handlers and listeners against Firestore, Auth,
 * Storage and location objects, and records every callback in one shared Sink. Sink implements
 * several callback interfaces and appends each success value, error triple, end marker or message
 * to a single list, so each test asserts the exact order of events. Before asserting, work on the
 * Firestore client queue is flushed with drain, and main-looper work is flushed with idle.
 */
package app.dispatch

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import app.async.DispatchRunnable
import app.bundle.LoadCallback
import app.client.TransactionState
import app.dispatch4.TransactionRunner
import app.media.DispatchTask
import app.model.*
import app.mutations.Mutation
import app.remote.QueryServiceContext
import app.storage.*
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.*
import firebase.aggregate.OperationResult
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf

class Sink : stream.StreamSink, result.MethodResult, channel.EventSink, StorageResult, app.auth.ProviderCallback {
    val events = ArrayList<Any?>()
    /**
     * A TaskSnapshotMessage is unwrapped to its data, so storage stream events compare as plain
     * maps.
     */
    override fun success(event: Any?) { events.add(if (event is TaskSnapshotMessage) event.data else event) }
    override fun error(code: String?, message: String?, details: Any?) { events.add(listOf(code, message, details)) }
    override fun endOfStream() { events.add("end") }
    override fun notImplemented() {}
    /**
     * Flutter errors contribute only their code, and Throwables below contribute only their
     * message.
     */
    override fun error(e: LoadCallback.FlutterError) { events.add(e.code) }
    override fun onSuccess(r: Any?) { events.add(r) }
    override fun onError(e: Throwable) { events.add(e.message) }
}

/**
 * Runs every task already queued on the Robolectric main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class FirestoreJobsTest {
    private val sink = Sink()
    private val events = sink.events

    // Waits until a marker job, enqueued after the earlier work, has run on the client's queue. It
    // then idles the main looper so callbacks posted from that work reach the sink.
    private fun drain(firestore: FirebaseFirestore) {
        val done = CountDownLatch(1)
        firestore.client.queue.enqueue { done.countDown() }
        done.await()
        idle()
    }

    @Test
    fun transactionEndAndCommitWithVerifies() {
        // Registers an app named tx, which the error event below reports as its appName.
        app.firebase.FirebaseAppInstance("tx", null)
        val firestore = FirebaseFirestore.getInstance("tx", "db")
        // Code 0 with a plain result sends a complete map and then end. With the NOT_FOUND error
        // it sends the appName/error map and then end.
        for (error in listOf(null, FirestoreException("gone", FirestoreErrorCode.NOT_FOUND))) {
            TaskCompleteHandler(0, PluginHost(firestore), sink).onComplete(Tasks.forResult(OperationResult(error)))
        }
        idle()
        // Seeds document a with n=1 and b with n=2. The transaction's recorded reads are checked
        // against these.
        firestore.backend.documents.putAll(mapOf("a" to mapOf("n" to 1L), "b" to mapOf("n" to 2L)))
        // In the first pass the transaction records b as n=1, which does not match the stored n=2,
        // so the commit fails with FAILED_PRECONDITION and a stays 1. In the second pass b
        // matches, and a is written as 2 + 4 = 6.
        for (readB in 1L..2L) {
            val state = TransactionState(firestore.client.connection.responseState.context as QueryServiceContext)
            state.readVersions[DocumentKey("a")] = mapOf("n" to 1L)
            state.readVersions[DocumentKey("b")] = mapOf("n" to readB)
            state.mutations.add(Mutation(DocumentKey("a"), mapOf("n" to readB + 4)))
            val runner = TransactionRunner(app.concurrent.ExecutorProvider())
            TaskCompleteHandler(9, runner, state).onComplete(Tasks.forResult("done"))
            val task = runner.resultSource.task
            // The runner's result only appears once looper work has run, so idle is repeated until
            // the task is complete.
            while (!task.isComplete) idle()
            // Records the error code on failure, or the task's result on success.
            events.add((task.exception as FirestoreException?)?.code ?: task.result)
        }
        val error = mapOf("appName" to "tx", "error" to mapOf("code" to "not-found", "message" to "gone"))
        assertEquals(listOf(mapOf("complete" to true), "end", error, "end", FirestoreErrorCode.FAILED_PRECONDITION, "done"), events)
        assertEquals(mapOf("n" to 6L), firestore.backend.documents["a"])
    }

    @Test
    fun snapshotsInSyncAndBundleLoad() {
        val firestore = FirebaseFirestore.getInstance("bundle", "db")
        // An AuthListenerHandler given a Firestore listener serves snapshots in sync. Listening
        // sends one null event, and cancelling empties the client's listener set.
        val sync = AuthListenerHandler()
        sync.listener = firestore
        sync.onListen(null, sink)
        drain(firestore)
        sync.onCancel()
        // A bundle is a run of JSON elements, each preceded by its length. The metadata announces
        // one document.
        val metadata = """{"metadata":{"totalDocuments":1,"totalBytes":200}}"""
        val document = """{"document":{"name":"projects/bundle/databases/db/documents/x","fields":{"n":{"integerValue":"3"}}}}"""
        BundleLoader(firestore, "${metadata.length}$metadata${document.length}$document".toByteArray()).onListen(null, sink)
        drain(firestore)
        // A length of 12 with a truncated body makes loading fail. This shows up as a
        // firebase_firestore error, followed by end.
        BundleLoader(firestore, "12{bad".toByteArray()).onListen(null, sink)
        drain(firestore)
        assertTrue(events[0] == null && firestore.client.snapshotsInSyncListeners.isEmpty())
        // Progress events report documentsLoaded as 0, then 1, then 1, and the last one carries
        // taskState success.
        assertEquals(listOf(0, 1, 1, "success"), events.subList(1, 4).map { (it as Map<*, *>)["documentsLoaded"] } + (events[3] as Map<*, *>)["taskState"])
        assertEquals(listOf("firebase_firestore", "end"), events.drop(4).map { (it as? List<*>)?.first() ?: it })
        assertEquals(mapOf("n" to 3L), firestore.backend.documents["x"])
    }

    @Test
    fun documentAndQuerySnapshotsUntilCancelled() {
        val firestore = FirebaseFirestore.getInstance("listen", "db")
        firestore.backend.documents["r/a"] = mapOf("n" to 1L)
        // Subscription 0 targets a single document, and subscription 1 targets the query on
        // collection r.
        val listens = listOf(ListenSubscription(0), ListenSubscription(1))
        listens[0].target = firestore.document("r/a")
        listens[1].target = com.google.firebase.firestore.Query(firestore, app.query.ClientHolder("r"))
        for (listen in listens) {
            listen.metadataChanges = 1
            listen.source = 1
            listen.onListen(null, sink)
        }
        idle()
        // The set yields the n=2 document snapshot and one more event. The delete comes after
        // cancel, so the total stays at four.
        firestore.batch().set(firestore.document("r/a"), mapOf("n" to 2L), false).commit()
        listens.forEach { it.onCancel() }
        firestore.batch().delete(firestore.document("r/a")).commit()
        idle()
        val meta = listOf(false, false)
        val snapshot = listOf("r/a", mapOf("n" to 1L), meta)
        // A document snapshot is its path, data and a two-flag metadata list. A query snapshot
        // holds its documents, its changes as type, document, old index and new index, and its
        // metadata. The first change is type 0, moving from index -1 to 0.
        assertEquals(listOf(snapshot, listOf(listOf(snapshot), listOf(listOf(0, snapshot, -1, 0)), meta), listOf("r/a", mapOf("n" to 2L), meta)), events.take(3))
        assertEquals(4, events.size)
    }

    @Test
    fun queryListenerSeesModifiedAddedAndRemoved() {
        val firestore = FirebaseFirestore.getInstance("changes", "db")
        firestore.backend.documents.putAll(mapOf("r/a" to mapOf("n" to 1L), "r/c" to mapOf("n" to 3L)))
        val listen = ListenSubscription(1).apply { metadataChanges = 1; source = 1 }
        listen.target = com.google.firebase.firestore.Query(firestore, app.query.ClientHolder("r"))
        listen.onListen(null, sink)
        // One batch modifies r/a, adds r/b and removes r/c, so a single snapshot carries all three
        // changes.
        firestore.batch().update(firestore.document("r/a"), mapOf("n" to 2L)).set(firestore.document("r/b"), mapOf(), false)
            .delete(firestore.document("r/c")).commit()
        idle()
        listen.onCancel()
        val meta = listOf(false, false)
        // Here the changes arrive as removed (type 2), added (type 0), modified (type 1). r/c
        // leaves from old index 1, r/b enters at new index 1 after r/a, and r/a stays at 0.
        assertEquals(listOf(listOf(2, listOf("r/c", mapOf("n" to 3L), meta), 1, -1), listOf(0, listOf("r/b", mapOf<String, Any>(), meta), -1, 1),
            listOf(1, listOf("r/a", mapOf("n" to 2L), meta), 0, 0)), (events[1] as List<*>)[1])
    }

    @Test
    fun authStreamsSkipTheirFirstCallAndUserReloads() {
        val auth = FirebaseAuth.getInstance(app.firebase.FirebaseAppInstance("auth", null))
        // No event from the initial listen reaches the sink. Only the two dispatches below do,
        // each as the app name plus the user's uid.
        val handlers = listOf(AuthListenerHandler(auth, 1), AuthListenerHandler(auth, 2))
        handlers.forEach { it.onListen(null, sink) }
        idle()
        val user = authstate.AuthUserImpl("auth")
        user.uid = "u1"
        auth.f = user
        DispatchRunnable(12, auth, auth.d[0], false).run()
        DispatchRunnable(11, auth, auth.b[0], false).run()
        handlers.forEach { it.onCancel() }
        // Code 8 reloads the user. Success reports the user map, and failure reports the exception
        // message.
        TaskCompleteHandler(8, sink, user).onComplete(Tasks.forResult(null))
        TaskCompleteHandler(8, sink, user).onComplete(Tasks.forException<Any>(Exception("expired")))
        val event = mapOf("appName" to "auth", "user" to mapOf("uid" to "u1"))
        assertEquals(listOf(event, event, event["user"], "expired"), events)
        assertTrue(auth.d.isEmpty() && auth.b.isEmpty())
    }

    @Test
    fun messagingReviewIntentAndStorageResults() {
        val plugin = app.review.ReviewFlowHandler()
        val service = app.intents.IntentHandler()
        // Each handler runs once with a success that carries ReviewFlowInfo, and once with a
        // failure whose message is boom.
        for (task in listOf(Tasks.forResult<Any>(app.reviewapi.ReviewFlowInfo()), Tasks.forException(Exception("boom")))) {
            TaskCompleteHandler(1, app.messaging.MessagingPlugin(), sink).onComplete(task)
            TaskCompleteHandler(7, plugin, sink).onComplete(task)
            TaskCompleteHandler(6, service, Intent()).onComplete(task)
        }
        // The review plugin keeps the info from the successful task, and the intent handler
        // finishes its intent after both outcomes.
        assertTrue(plugin.reviewInfo != null && service.finished.size == 2)
        File(getApplication().filesDir, "bucket/i/a").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(3))
        val storage = FirebaseStorage(com.google.firebase.FirebaseApp(getApplication()))
        for (name in listOf("a", "b")) {
            val source = TaskCompletionSource<Any>()
            DispatchTask().apply { owner = retry.RequestSender(); second = StorageReference(Uri.parse("gs://bucket/i/$name"), storage); first = source }.run()
            TaskCompleteHandler(2, ImageWriter(), sink).onComplete(source.task)
        }
        val list = h_2()
        list.items.add(StorageReference(Uri.parse("gs://bucket/i/a"), storage))
        // Code 5 turns a list result into each item's full path plus nextPageToken.
        TaskCompleteHandler(5, ImageWriter(), sink).onComplete(Tasks.forResult(list))
        // A storage task failing with 404 produces an error map with object-not-found and
        // taskState 4. The stream's lock is closed afterwards.
        val stream = StorageTaskStream(Tasks.forException<Any>(StorageException.b(404, null)), "app")
        stream.onListen(null, sink)
        idle()
        val notFound = mapOf("code" to "object-not-found", "message" to "StorageException has occurred.")
        // For each task the order is messaging, then review. Success gives messaging's value and
        // review true, failure gives the messaging error and review false. The intent handler adds
        // nothing to the sink.
        assertEquals(listOf(events[0], true, listOf("firebase_messaging", "boom", mapOf("code" to "unknown", "message" to "boom")), false,
                mapOf("bucket" to "bucket", "fullPath" to "i/a", "name" to "a", "size" to 3L), "object-not-found",
                mapOf("items" to listOf("i/a"), "nextPageToken" to null), mapOf("appName" to "app", "error" to notFound, "taskState" to 4)), events)
        assertTrue(stream.lock.closed)
    }

    @Test
    fun locationServiceStatusPositionsAndErrors() {
        val app = getApplication()
        // Only one status, 0 for disabled, reaches the sink, because the broadcast sent after
        // cancel is not forwarded.
        val status = BundleLoader()
        status.context = app
        status.onListen(null, sink)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled("gps", false)
        manager.setProviderEnabled("network", false)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        status.onCancel()
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
        // Latitude, longitude and timestamp keep the Location defaults of zero, and is_mocked is
        // false.
        LocationCallback(sink, 0).onLocation(Location("gps").apply { accuracy = 5f; altitude = 12.0; speed = 3f; bearing = 90f })
        // Error code 5 becomes PERMISSION_DENIED, with its message and null details.
        LocationCallback(sink, 0).onError(5)
        assertEquals(listOf(0, mapOf("latitude" to 0.0, "longitude" to 0.0, "timestamp" to 0L, "is_mocked" to false,
                "accuracy" to 5f, "altitude" to 12.0, "speed" to 3f, "heading" to 90f),
                listOf("PERMISSION_DENIED", "User denied permissions to access the device's location.", null)), events)
    }
}
