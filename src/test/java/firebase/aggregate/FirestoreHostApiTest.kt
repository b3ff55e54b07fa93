/*
 * Tests the Firestore host API through PigeonMessageHandler, whose integer kind picks the call.
 * The calls cover document set, update, get and delete, batch writes, queries, aggregates, index
 * settings, logging, named queries, bundle loading and task continuations. Host calls go through
 * answer, which waits for the asynchronous reply while idling the main looper. BundleLoader
 * descriptors serve as the app argument, and stored state is read back through
 * BundleRegistry.instanceFor. The last test calls continuations and suppliers directly, without
 * messaging.
 */
package firebase.aggregate

import android.os.Looper
import app.bundle.BundleLoader
import app.bundle.BundleRegistry
import app.dispatch.BundleLoader as BundleStream
import app.dispatch.Sink
import app.bundle.PigeonGetOptions
import app.model.FirestoreErrorCode
import app.model.FirestoreException
import camera.messages.PigeonMessageHandler
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import dispatch.aggregateTypes.AggregateType
import documents.CachedDocument
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import media.FrameProcessorFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sync.SyncResult

@RunWith(RobolectricTestRunner::class)
class FirestoreHostApiTest {
    private val app = BundleLoader().apply { appName = "host"; databaseURL = "(default)" }

    /**
     * Polls up to 2000 times, idling the main looper and waiting 5 ms each round. This picks up
     * replies posted to the main thread as well as replies sent from another thread, and fails
     * with no reply after about ten seconds. Each reply is wrapped in a one-element list because
     * the queue cannot hold a null answer.
     */
    private fun answer(send: (replies.ResultHolder) -> Unit): List<*> {
        val answers = LinkedBlockingQueue<List<Any?>>()
        send(replies.ResultHolder { answers.put(listOf(it)) })
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            answers.poll(5, TimeUnit.MILLISECONDS)?.let { return it[0] as List<*> }
        }
        throw AssertionError("no reply")
    }

    private fun call(kind: Int, vararg args: Any?) = answer { PigeonMessageHandler(kind).handleMessage(arrayListOf(*args), it) }

    /**
     * Every aggregate query runs over rooms/a/m filtered by k == x. Each pair gives an aggregate
     * type and a field, and either may be null.
     */
    private fun aggregate(vararg fields: Pair<AggregateType?, String?>) = answer {
        val where = QueryParameters().apply { where = listOf(listOf("k", "==", "x")) }
        val queries = fields.map { (t, f) -> AggregateField().apply { type = t; field = f } }
        AggregateHandler(null).queryAggregate(arrayListOf(app, "rooms/a/m", where, 0, queries, false), it)
    }

    /**
     * type picks the kind of batch write. These tests use 2 to write data and 3 to remove a
     * document, and a batch with a type 1 entry fails.
     */
    private fun doc(path: String, data: Map<String, Any?>? = null, merge: Boolean = false, type: Int = 0) =
        PigeonTransactionCommand().also { it.path = path; it.data = data; it.merge = merge; it.type = type }

    @Test
    fun documents() {
        // Kind 25 sets a document. A later set with merge true adds state while keeping name and
        // pop.
        assertEquals(listOf(null), call(25, app, doc("cities/sf", mapOf("name" to "SF", "pop" to 1L))))
        call(25, app, doc("cities/sf", mapOf("state" to "CA"), merge = true))
        // Kind 26 updates fields. The dotted key geo.lat becomes a nested geo map, as the expected
        // data below shows.
        call(26, app, doc("cities/sf", mapOf("pop" to 2L, "geo.lat" to 37L)))
        val data = mapOf("name" to "SF", "pop" to 2L, "state" to "CA", "geo" to mapOf("lat" to 37L))
        // Kind 27 returns the path, the data and two metadata flags. After kind 28 deletes the
        // document, the data slot is null.
        assertEquals(listOf("cities/sf", data, listOf(false, false)), call(27, app, doc("cities/sf"))[0])
        call(28, app, doc("cities/sf"))
        assertNull((call(27, app, doc("cities/sf"))[0] as List<*>)[1])
        // Updating a document that does not exist fails, and the third element of the reply
        // carries the code and message as a map.
        val failed = call(26, app, doc("cities/la", mapOf("a" to 1L)))
        assertEquals(mapOf("code" to "not-found", "message" to "No document to update: cities/la"), failed[2])
    }

    @Test
    fun batchQueryAndAggregate() {
        // Four documents are written, and the fourth is removed in the same batch, leaving
        // documents 1, 2 and 3.
        val writes = listOf(doc("rooms/a/m/1", mapOf("n" to 2L, "k" to "x"), type = 2), doc("rooms/a/m/2", mapOf("n" to 5L, "k" to "x"), type = 2),
            doc("rooms/a/m/3", mapOf("n" to 4L, "k" to "y"), type = 2), doc("rooms/a/m/4", mapOf("n" to 9L, "k" to "x"), type = 2), doc("rooms/a/m/4", type = 3))
        assertEquals(listOf(null), call(15, app, writes))
        // The failing batch writes none of its entries: rooms/a/m/5 is missing from the stored
        // keys below.
        assertEquals("firebase_firestore", call(15, app, listOf(doc("rooms/a/m/5", mapOf(), type = 2), doc("rooms/b", mapOf(), type = 1)))[0])
        assertEquals(setOf("rooms/a/m/1", "rooms/a/m/2", "rooms/a/m/3"), BundleRegistry.instanceFor(app).backend.documents.keys)

        val where = QueryParameters().apply { where = listOf(listOf("k", "==", "x")) }
        // Kind 99 runs the query. Only documents 1 and 2 match k == x, since 4 was removed. The
        // same query with the boolean set to true is rejected with invalid_query.
        val snapshot = call(99, app, "rooms/a/m", false, where, PigeonGetOptions())[0] as List<*>
        assertEquals(listOf("rooms/a/m/1", "rooms/a/m/2"), (snapshot[0] as List<*>).map { (it as List<*>)[0] })
        assertEquals("invalid_query", call(99, app, "rooms/a/m", true, where, PigeonGetOptions())[0])

        // Worked example: the matching n values are 2 and 5, giving a count of 2, a sum of 7 and
        // an average of 3.5. The pair with a null type produces no result. Each result holds 0, 1
        // or 2, then the field, then the value as a double.
        val results = aggregate(AggregateType.COUNT to null, AggregateType.SUM to "n", null to "n", AggregateType.AVERAGE to "n")
        assertEquals(listOf(listOf(0, null, 2.0), listOf(1, "n", 7.0), listOf(2, "n", 3.5)), results[0])
        // After kind 19, aggregates fail with unavailable; kind 20 makes them succeed again.
        call(19, app)
        assertEquals(mapOf("code" to "unavailable", "message" to "Failed to get result from server."), aggregate(AggregateType.COUNT to null)[2])
        call(20, app)
        assertEquals(listOf(listOf(0, null, 2.0)), aggregate(AggregateType.COUNT to null)[0])
    }

    @Test
    fun instanceCalls() {
        val app = BundleLoader().apply { appName = "calls"; databaseURL = "(default)" }
        val firestore = BundleRegistry.instanceFor(app)
        // The named query added here is cleared later by kind 18.
        firestore.namedQueries["all"] = null
        // Kind 23 parses a JSON index configuration. Text that is not JSON gives a
        // firebase_firestore error.
        assertEquals(listOf(null), call(23, app, """{"indexes": []}"""))
        assertTrue(firestore.indexConfiguration.has("indexes"))
        assertEquals("firebase_firestore", call(23, app, "not json")[0])
        // Kind 17 with 0 turns on index auto creation, and with 2 clears the index configuration.
        call(17, app, 0)
        assertTrue(firestore.indexAutoCreation)
        call(17, app, 2)
        assertNull(firestore.indexConfiguration)
        // Kind 24 takes only the logging flag, with no app argument.
        call(24, true)
        assertTrue(FirebaseFirestore.loggingEnabled)
        assertEquals(listOf(null), call(22, app))
        call(18, app)
        assertTrue(firestore.namedQueries.isEmpty())
        // After the clear, fetching that named query with kind 16 fails with a not-found message.
        assertTrue((call(16, app, "all", PigeonGetOptions())[0] as String).contains("Named query has not been found"))
        firestore.backend.documents["kept/1"] = mapOf()
        // After kind 21, instanceFor returns a new instance that shares the earlier backend, so
        // stored documents such as kept/1 stay in place.
        call(21, app)
        assertNotSame(firestore, BundleRegistry.instanceFor(app))
        assertSame(firestore.backend, BundleRegistry.instanceFor(app).backend)
    }

    @Test
    fun bundledNamedQuery() {
        val app = BundleLoader().apply { appName = "bundled"; databaseURL = "(default)" }
        val firestore = BundleRegistry.instanceFor(app)
        // Builds bundle elements as JSON under the instance's database name. The bundle prefixes
        // each element with its length and joins them; for this ASCII text the character count
        // equals the byte count.
        val doc = { id: String, big: Boolean -> """{"document":{"name":"${firestore.databaseName}/documents/cities/$id","fields":{"big":{"booleanValue":$big}}}}""" }
        val query = """{"namedQuery":{"name":"big","bundledQuery":{"parent":"${firestore.databaseName}/documents","structuredQuery":{"from":[{"collectionId":"cities"}],""" +
            """"where":{"fieldFilter":{"field":{"fieldPath":"big"},"op":"EQUAL","value":{"booleanValue":true}}}}}}}"""
        val bundle = listOf("""{"metadata":{"totalDocuments":2,"totalBytes":0}}""", doc("la", false), doc("sf", true), query)
        // onListen starts loading the bundle. Awaiting a task queued on the client's queue
        // afterwards waits for the load work queued before it.
        BundleStream(firestore, bundle.joinToString("") { "${it.length}$it" }.toByteArray()).onListen(null, Sink())
        val loaded = CountDownLatch(1)
        firestore.client.queue.enqueue { loaded.countDown() }
        loaded.await()
        // Only sf has big set to true, so the named query big returns that document alone.
        assertEquals(listOf(listOf("cities/sf", mapOf("big" to true), listOf(false, false))), (call(16, app, "big", PigeonGetOptions())[0] as List<*>)[0])
    }

    @Test
    fun continuationsAndSuppliers() {
        val failure = Tasks.forException<Any?>(IllegalStateException("down"))
        for (kind in listOf(9, 14)) {
            // Kinds 9 and 14 pass a failed task's exception through unchanged. On success, kind 9
            // gives the token and kind 14 a null result.
            assertSame(failure.exception, (PigeonMessageHandler(kind).then(failure) as Task<*>).exception)
        }
        assertEquals("token", (PigeonMessageHandler(9).then(Tasks.forResult(SyncResult("token"))) as Task<*>).result)
        assertNull((PigeonMessageHandler(14).then(Tasks.forResult("committed")) as Task<*>).result)

        // Kind 12 returns a found document and null for a missing one. Any other document type
        // throws a FirestoreException with UNAVAILABLE.
        val found = CachedDocument(CachedDocument.Type.FOUND_DOCUMENT)
        assertSame(found, PigeonMessageHandler(12).then(Tasks.forResult(found)))
        assertNull(PigeonMessageHandler(12).then(Tasks.forResult(CachedDocument(CachedDocument.Type.NO_DOCUMENT))))
        try {
            PigeonMessageHandler(12).then(Tasks.forResult(CachedDocument(CachedDocument.Type.INVALID)))
            throw AssertionError("an unknown document is not in the cache")
        } catch (e: FirestoreException) {
            assertEquals(FirestoreErrorCode.UNAVAILABLE, e.code)
        }

        // Kind 0 also supplies a FrameProcessorFactory and accepts a value without throwing.
        assertTrue(PigeonMessageHandler(0).get() is FrameProcessorFactory)
        PigeonMessageHandler(0).accept("text")
    }
}
