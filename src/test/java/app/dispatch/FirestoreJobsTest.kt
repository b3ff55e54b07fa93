package app.dispatch

import android.os.Looper
import app.client.TransactionState
import app.dispatch4.TransactionRunner
import app.firebase.FirebaseAppInstance
import app.model.DocumentKey
import app.model.FirestoreErrorCode
import app.mutations.Mutation
import app.mutations.VerifyMutation
import app.remote.QueryServiceContext
import app.model.FirestoreException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ServerTimestampBehavior
import firebase.aggregate.OperationResult
import java.util.concurrent.CountDownLatch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stream.StreamSink

class Sink : StreamSink {
    val events = ArrayList<Any?>()
    override fun success(event: Any?) { events.add(event) }
    override fun error(code: String?, message: String?, details: Any?) { events.add(listOf(code, message, details)) }
    override fun endOfStream() { events.add("end") }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun <T> await(task: Task<T>): Task<T> {
    repeat(200) { if (!task.isComplete) { Thread.sleep(5); idle() } }
    return task
}

@RunWith(RobolectricTestRunner::class)
class FirestoreJobsTest {
    private fun firestore(app: String) = FirebaseFirestore.getInstance(app, "(default)")

    private fun drain(firestore: FirebaseFirestore) {
        val done = CountDownLatch(1)
        firestore.client.queue.enqueue { done.countDown() }
        done.await()
        idle()
    }

    @Test
    fun transactionStreamSendsItsEndOnce() {
        FirebaseAppInstance("tx", RuntimeEnvironment.getApplication())
        val host = PluginHost(firestore("tx"))
        val done = Sink()
        TaskCompleteHandler(0, host, done).onComplete(Tasks.forResult(OperationResult(null)))
        val failed = Sink()
        TaskCompleteHandler(0, host, failed).onComplete(Tasks.forResult(OperationResult(FirestoreException("gone", FirestoreErrorCode.NOT_FOUND))))
        idle()
        assertEquals(listOf(mapOf("complete" to true), "end"), done.events)
        assertEquals(listOf(mapOf("appName" to "tx", "error" to mapOf("code" to "not-found", "message" to "gone")), "end"), failed.events)
    }

    @Test
    fun commitVerifiesWhatWasReadButNotWritten() {
        val firestore = firestore("commit")
        val datastore = firestore.client.connection.responseState.context as QueryServiceContext
        firestore.backend.documents.putAll(mapOf("rooms/a" to mapOf("n" to 1L), "rooms/b" to mapOf("n" to 2L)))
        fun commit(readB: Any): Pair<TransactionRunner, TransactionState> {
            val state = TransactionState(datastore)
            state.readVersions[DocumentKey("rooms/a")] = mapOf("n" to 1L)
            state.readVersions[DocumentKey("rooms/b")] = mapOf("n" to readB)
            state.mutations.add(Mutation(DocumentKey("rooms/a"), mapOf("n" to 5L)))
            val runner = TransactionRunner(app.concurrent.ExecutorProvider())
            TaskCompleteHandler(9, runner, state).onComplete(Tasks.forResult("result"))
            await((runner.resultSource as TaskCompletionSource<*>).task)
            return runner to state
        }
        val (stale, _) = commit(1L)
        val error = (stale.resultSource as TaskCompletionSource<*>).task.exception as FirestoreException
        assertEquals(FirestoreErrorCode.FAILED_PRECONDITION, error.code)
        assertEquals(mapOf("n" to 1L), firestore.backend.documents["rooms/a"])
        val (runner, state) = commit(2L)
        assertEquals("result", (runner.resultSource as TaskCompletionSource<*>).task.result)
        assertEquals(mapOf("n" to 5L), firestore.backend.documents["rooms/a"])
        assertEquals(listOf(DocumentKey("rooms/b")), state.mutations.filterIsInstance<VerifyMutation>().map { it.key })
        assertTrue(state.committed)
    }

    @Test
    fun snapshotsInSyncUntilCancelled() {
        val firestore = firestore("sync")
        val sink = Sink()
        val handler = AuthListenerHandler()
        handler.listener = firestore
        handler.onListen(null, sink)
        drain(firestore)
        assertEquals(listOf<Any?>(null), sink.events)
        handler.onCancel()
        drain(firestore)
        assertTrue(firestore.client.snapshotsInSyncListeners.isEmpty())
    }

    @Test
    fun bundleLoadsWithProgressOrFails() {
        val firestore = firestore("bundle")
        val document = """{"document":{"name":"projects/bundle/databases/(default)/documents/rooms/x","fields":{"n":{"integerValue":"3"}}}}"""
        val metadata = """{"metadata":{"id":"b","totalDocuments":1,"totalBytes":200}}"""
        val bytes = (metadata.length.toString() + metadata + document.length + document).toByteArray()
        val hold = CountDownLatch(1)
        firestore.client.queue.enqueue { hold.await() }
        val sink = Sink()
        BundleLoader(firestore, bytes).onListen(null, sink)
        hold.countDown()
        drain(firestore)
        assertEquals(listOf(0, 1, 1), sink.events.map { (it as Map<*, *>)["documentsLoaded"] })
        assertEquals(mapOf("bytesLoaded" to bytes.size.toLong(), "documentsLoaded" to 1, "totalBytes" to 200L, "totalDocuments" to 1, "taskState" to "success"), sink.events.last())
        assertEquals(mapOf("n" to 3L), firestore.backend.documents["rooms/x"])
        val failed = Sink()
        BundleLoader(firestore, "12{bad".toByteArray()).onListen(null, failed)
        drain(firestore)
        assertEquals(listOf("firebase_firestore", "end"), failed.events.map { (it as? List<*>)?.first() ?: it })
    }

    @Test
    fun documentAndQuerySnapshotsUntilCancelled() {
        val firestore = firestore("listen")
        firestore.backend.documents["rooms/a"] = mapOf("n" to 1L)
        val sink = Sink()
        val document = ListenSubscription(0)
        document.target = firestore.document("rooms/a")
        document.metadataChanges = 1
        document.source = 1
        document.onListen(null, sink)
        val query = ListenSubscription(1)
        query.target = com.google.firebase.firestore.Query(firestore, app.query.ClientHolder("rooms"))
        query.sink = ServerTimestampBehavior.NONE
        query.metadataChanges = 2
        query.source = 1
        query.onListen(null, sink)
        idle()
        firestore.batch().set(firestore.document("rooms/a"), mapOf("n" to 2L), false).commit()
        document.onCancel()
        query.onCancel()
        firestore.batch().set(firestore.document("rooms/a"), mapOf("n" to 3L), false).commit()
        idle()
        val meta = listOf(false, false)
        val snapshot = listOf("rooms/a", mapOf("n" to 1L), meta)
        assertEquals(listOf(snapshot, listOf(listOf(snapshot), listOf(listOf(0, snapshot, -1, 0)), meta),
                listOf("rooms/a", mapOf("n" to 2L), meta)), sink.events.take(3))
        assertEquals(4, sink.events.size)
        document.metadataChanges = 0
        assertThrows(NullPointerException::class.java) { document.onListen(null, sink) }
    }
}
