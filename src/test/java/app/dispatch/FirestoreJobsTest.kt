package app.dispatch

import android.os.Looper
import app.client.TransactionState
import app.dispatch4.TransactionRunner
import app.model.DocumentKey
import app.model.FirestoreErrorCode
import app.model.FirestoreException
import app.mutations.Mutation
import app.remote.QueryServiceContext
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import firebase.aggregate.OperationResult
import java.util.concurrent.CountDownLatch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class Sink : stream.StreamSink {
    val events = ArrayList<Any?>()
    override fun success(event: Any?) { events.add(event) }
    override fun error(code: String?, message: String?, details: Any?) { events.add(listOf(code, message, details)) }
    override fun endOfStream() { events.add("end") }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class FirestoreJobsTest {
    private fun drain(firestore: FirebaseFirestore) {
        val done = CountDownLatch(1)
        firestore.client.queue.enqueue { done.countDown() }
        done.await()
        idle()
    }

    @Test
    fun transactionStreamSendsItsEndOnce() {
        app.firebase.FirebaseAppInstance("tx", null)
        val host = PluginHost(FirebaseFirestore.getInstance("tx", "db"))
        val sink = Sink()
        TaskCompleteHandler(0, host, sink).onComplete(Tasks.forResult(OperationResult(null)))
        TaskCompleteHandler(0, host, sink).onComplete(Tasks.forResult(OperationResult(FirestoreException("gone", FirestoreErrorCode.NOT_FOUND))))
        idle()
        val error = mapOf("appName" to "tx", "error" to mapOf("code" to "not-found", "message" to "gone"))
        assertEquals(listOf(mapOf("complete" to true), "end", error, "end"), sink.events)
    }

    @Test
    fun commitVerifiesWhatWasReadButNotWritten() {
        val firestore = FirebaseFirestore.getInstance("commit", "db")
        firestore.backend.documents.putAll(mapOf("a" to mapOf("n" to 1L), "b" to mapOf("n" to 2L)))
        fun commit(readB: Long): Any? {
            val state = TransactionState(firestore.client.connection.responseState.context as QueryServiceContext)
            state.readVersions[DocumentKey("a")] = mapOf("n" to 1L)
            state.readVersions[DocumentKey("b")] = mapOf("n" to readB)
            state.mutations.add(Mutation(DocumentKey("a"), mapOf("n" to 5L)))
            val runner = TransactionRunner(app.concurrent.ExecutorProvider())
            TaskCompleteHandler(9, runner, state).onComplete(Tasks.forResult("done"))
            val task = (runner.resultSource as TaskCompletionSource<*>).task
            while (!task.isComplete) idle()
            return (task.exception as FirestoreException?)?.code ?: task.result
        }
        assertEquals(FirestoreErrorCode.FAILED_PRECONDITION, commit(1L))
        assertEquals(mapOf("n" to 1L), firestore.backend.documents["a"])
        assertEquals("done", commit(2L))
        assertEquals(mapOf("n" to 5L), firestore.backend.documents["a"])
    }

    @Test
    fun snapshotsInSyncUntilCancelled() {
        val firestore = FirebaseFirestore.getInstance("sync", "db")
        val sink = Sink()
        val handler = AuthListenerHandler()
        handler.listener = firestore
        handler.onListen(null, sink)
        drain(firestore)
        handler.onCancel()
        drain(firestore)
        assertEquals(listOf<Any?>(null), sink.events)
        assertTrue(firestore.client.snapshotsInSyncListeners.isEmpty())
    }

    @Test
    fun bundleLoadsWithProgressOrFails() {
        val firestore = FirebaseFirestore.getInstance("bundle", "db")
        val metadata = """{"metadata":{"totalDocuments":1,"totalBytes":200}}"""
        val document = """{"document":{"name":"projects/bundle/databases/db/documents/rooms/x","fields":{"n":{"integerValue":"3"}}}}"""
        val bytes = "${metadata.length}$metadata${document.length}$document".toByteArray()
        val hold = CountDownLatch(1)
        firestore.client.queue.enqueue { hold.await() }
        val sink = Sink()
        BundleLoader(firestore, bytes).onListen(null, sink)
        hold.countDown()
        drain(firestore)
        BundleLoader(firestore, "12{bad".toByteArray()).onListen(null, sink)
        drain(firestore)
        assertEquals(listOf(0, 1, 1), sink.events.take(3).map { (it as Map<*, *>)["documentsLoaded"] })
        assertEquals(mapOf("bytesLoaded" to bytes.size.toLong(), "documentsLoaded" to 1, "totalBytes" to 200L, "totalDocuments" to 1, "taskState" to "success"), sink.events[2])
        assertEquals(listOf("firebase_firestore", "end"), sink.events.drop(3).map { (it as? List<*>)?.first() ?: it })
        assertEquals(mapOf("n" to 3L), firestore.backend.documents["rooms/x"])
    }

    @Test
    fun documentAndQuerySnapshotsUntilCancelled() {
        val firestore = FirebaseFirestore.getInstance("listen", "db")
        firestore.backend.documents["rooms/a"] = mapOf("n" to 1L)
        val sink = Sink()
        val document = ListenSubscription(0)
        document.target = firestore.document("rooms/a")
        val query = ListenSubscription(1)
        query.target = com.google.firebase.firestore.Query(firestore, app.query.ClientHolder("rooms"))
        for (listen in listOf(document, query)) {
            listen.metadataChanges = 1
            listen.source = 1
            listen.onListen(null, sink)
        }
        idle()
        firestore.batch().set(firestore.document("rooms/a"), mapOf("n" to 2L), false).commit()
        document.onCancel()
        query.onCancel()
        firestore.batch().delete(firestore.document("rooms/a")).commit()
        idle()
        val snapshot = listOf("rooms/a", mapOf("n" to 1L), listOf(false, false))
        assertEquals(listOf(snapshot, listOf(listOf(snapshot), listOf(listOf(0, snapshot, -1, 0)), listOf(false, false))), sink.events.take(2))
        assertEquals(listOf("rooms/a", mapOf("n" to 2L), listOf(false, false)), sink.events[2])
        assertEquals(4, sink.events.size)
        document.metadataChanges = 0
        assertThrows(NullPointerException::class.java) { document.onListen(null, sink) }
    }
}
