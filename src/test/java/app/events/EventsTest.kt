/*
 * Tests many cases of SwitchingTaskAdapter together with a subclass of PooledEventQueue, using
 * Robolectric for camera metadata and a real SQLite database. Each adapter test builds a target,
 * wraps it with a case number and calls the adapter through whichever interface that case answers
 * to, such as a future resolver, function, supplier or consumer. It then checks the target. The
 * decoder test instead checks output order, dropped inputs and the return of events to the free
 * list.
 */
package app.events

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureResult
import android.util.Rational
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.firebase.FirebaseApp
import eventstore.EventSchema
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCaptureResult
import org.robolectric.shadow.api.Shadow
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * A test decoder that records each decoded event's time in last and always reports new
     * subtitle data.
     */
    class Decoder : PooledEventQueue() {
        var last = 0L
        override fun decode(e: SequencedEvent) { last = e.v }
        override fun isNewSubtitleDataAvailable() = true
        override fun createSubtitle() = object : R4.A_2 {}
    }

    private fun Decoder.queue(time: Long, flags: Int = 0) = c((e() as SequencedEvent).apply { v = time; this.flags = flags })

    @Test
    fun decoderGivesOutputsInOrderAndReusesReleasedBuffers() {
        val decoder = Decoder()
        decoder.b(1000)
        // Five single round trips, each output carrying the queued time in c and released before
        // the next event is queued.
        for (i in 0 until 5) {
            decoder.queue(i * 10L)
            val out = decoder.d()!!
            assertEquals(i * 10L, out.c)
            out.release()
        }
        decoder.queue(30); decoder.queue(20, 4); decoder.queue(10)
        // Events are queued at 30, 20 with flags 4, and 10. Outputs come back as 10 then 30: in
        // time order, with no output for the flagged event.
        assertEquals(listOf(10L, 30L), listOf(decoder.d()!!.c, decoder.d()!!.c))
        assertNull(decoder.d())
        decoder.flush()
        decoder.a(500)
        decoder.queue(400)
        decoder.e()
        // Calling e() twice in a row throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { decoder.e() }
        decoder.flush()
        // After the flush, all ten events are back in the free list.
        assertEquals(10, decoder.freeEvents.size)
    }

    @Test
    fun datatransportCriticalSections() {
        // The clock is fixed at 10000 and Config gets 3000; events are stored at 5000, 6000 and
        // 9000 for source tr.
        val store = b3.h_2(EventSchema(7, ctx, null), b3.h_2.Clock { 10000 }, b3.h_2.Config(3000))
        val db = store.b()
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, 0)")
        for (t in listOf(5000, 6000, 9000)) db.execSQL("INSERT INTO events (context_id, transport_name, timestamp_ms, payload) VALUES (1, 'tr', $t, x'00')")
        // Case 2 reports 2, and case 1 then lists two events under tr as MESSAGE_TOO_OLD.
        assertEquals(2, SwitchingTaskAdapter(store, 2).b())
        val metrics = SwitchingTaskAdapter(store, 1).b() as X2.a_2
        assertEquals("tr={MESSAGE_TOO_OLD=2}", metrics.logSourceMetrics.single().toString())
        val scheduled = mutableListOf<String>()
        // Case 0 schedules each stored transport context, here the single cct row.
        SwitchingTaskAdapter(a3.j_2(store) { c, _, _ -> scheduled += c.backendName }, 0).b()
        assertEquals(listOf("cct"), scheduled)
        SwitchingTaskAdapter(a3.i_2(store), 3).b()
        // After case 3, case 1 reports no log source metrics.
        assertEquals(0, (SwitchingTaskAdapter(store, 1).b() as X2.a_2).logSourceMetrics.size)
    }

    @Test
    fun cameraResolversFunctionsAndSuppliers() {
        val control = w.l_2 { it.run() }
        val audio = b0.c_2 { it.run() }
        val done = listOf(
            SwitchingTaskAdapter(audio, 5), SwitchingTaskAdapter(control, 24), SwitchingTaskAdapter(w.E_2(control), 26),
            SwitchingTaskAdapter(w.H_2(), 27)).map { CallbackToFutureAdapter.getFuture(it).isDone }
        // Each of these cases finishes its future during the resolver call.
        assertEquals(listOf(true, true, true, true), done)
        val builder = I.O_2()
        val capture = CallbackToFutureAdapter.getFuture(SwitchingTaskAdapter(builder, 0))
        // Case 0 on the builder completes only once the registered capture callback fires.
        builder.callbacks.single().onCaptureCompleted(null)
        assertTrue(capture.isDone && audio.released && control.sessionUpdates == 1 && control.h.precaptures == 1)
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        val pipeline = SwitchingTaskAdapter(w.K_2(3_000_000_000, scheduler, control), 0)
        // Without the flag, the pipeline returns the constant at once. With it, the future waits
        // for a result whose AE state is converged and then removes its listener.
        assertSame(M.m_2.c, pipeline.apply(false))
        val waiting = pipeline.apply(true)
        val result = ShadowCaptureResult.newCaptureResult()
        Shadow.extract<ShadowCaptureResult>(result).set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
        control.onCaptureResult(result)
        assertSame(result, waiting.get())
        assertTrue(control.listeners.isEmpty())
        scheduler.shutdownNow()
        // A 3/2 ratio scales 1000 to 1500; a null ratio leaves the value unchanged.
        assertEquals(1500L, SwitchingTaskAdapter(f0.z_2(Rational(3, 2)), 0).apply_2(1000L))
        assertEquals(1000L, SwitchingTaskAdapter(f0.z_2(null), 0).apply_2(1000L))
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        // Case 0 reads FLASH_INFO_AVAILABLE from the characteristics.
        assertEquals(true, SwitchingTaskAdapter(x.j_2(chars), 0).get())
        val constant = A.k()
        assertSame(constant, SwitchingTaskAdapter(constant, 10).get())
    }

    @Test
    fun storageRegistrarScoreListenersAndKeyReply() {
        val firebaseApp = FirebaseApp(ctx)
        val container = object : components.ComponentContainer {
            override fun get(type: Class<*>) = firebaseApp
            override fun getAll(q: components.Qualified?) = emptySet<Any>()
        }
        // The container returns firebaseApp for any type, so the created storage instance is bound
        // to it.
        val storage = SwitchingTaskAdapter(null, 0).create(l4.r_2(container, setOf(FirebaseApp::class.java)))
        assertSame(firebaseApp, (storage as com.google.firebase.storage.FirebaseStorage).a)
        val joc = SwitchingTaskAdapter(a1.q_2("audio/eac3-joc", null), 0)
        // For audio/eac3-joc, a gives 1 for audio/eac3 and 0 for audio/mp4a-latm.
        assertEquals(listOf(1, 0), listOf(q1.l_2("audio/eac3", listOf()), q1.l_2("audio/mp4a-latm", listOf())).map { joc.a(it) })
        val seen = mutableListOf<Any?>()
        val listener = object : a1.L_2 { override fun C(m: a1.D_2) { seen += m } }
        val metadata = a1.D_2()
        SwitchingTaskAdapter(metadata, 11).invoke(listener)
        SwitchingTaskAdapter(h1.x_2(h1.x_2.Player().apply { K = metadata }), 14).invoke(listener)
        // Cases 11 and 14 both deliver the same metadata to the listener.
        assertEquals(listOf(metadata, metadata), seen)
        val metrics = i1.j_2()
        SwitchingTaskAdapter(h1.f_2().apply { g = 2; e = 5 }, 16).invoke(metrics)
        SwitchingTaskAdapter(a1.I_2("err"), 17).invoke(metrics)
        SwitchingTaskAdapter(null, null, t1.B_2(4), null, false).invoke(metrics)
        // Cases 16 and 17 and the five-argument adapter each fill different fields of the same
        // metrics object.
        assertEquals(listOf(2, 5, "err", 4), listOf(metrics.x, metrics.y, metrics.n.message, metrics.v))
        val handled = mutableListOf<Boolean>()
        val reply = SwitchingTaskAdapter(SwitchingTaskAdapter(A.m_2 { handled += it }, 0), 0)
        // The nested reply reads handled from the JSON and reports false for a null object.
        reply.i(JSONObject("{\"handled\":true}"))
        reply.i(null)
        assertEquals(listOf(true, false), handled)
    }
}
