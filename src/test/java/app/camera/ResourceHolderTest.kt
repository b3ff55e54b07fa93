/*
 * Checks ResourceHolder, a wrapper whose behaviour depends on what it is built from: different
 * ints give different targets, while futures, functions, use cases, data stores, scopes and
 * persistence objects give it other roles. Each test builds one holder and asserts on the wrapped
 * target or on the effect of a single call.
 */
package app.camera

import android.os.Bundle
import android.support.v4.media.session.s_2
import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import app.async.Futures
import app.dispatch2.ClosableResource
import capture.CaptureUseCase
import deferred.PendingAction
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import persistence.SqlitePersistence
import scope.ResourceScope
import state.*
import tasks.LensFacingRequest

@RunWith(RobolectricTestRunner::class)
class ResourceHolderTest {
    private val direct = Executor { it.run() }

    @Test
    fun quirkHoldersAndJpegLengthOnAQuirkyDevice() {
        ShadowBuild.setBrand("Samsung")
        ShadowBuild.setModel("SM-G930T")
        val holders = listOf(1, 2, 28).map { ResourceHolder(it) }
        // With the shadowed build values set, holders 2 and 28 hold instances of the two quirk
        // classes, while holder 1 holds none.
        assertEquals(listOf(null, ExtraSupportedSurfaceCombinationsQuirk::class.java, LargeJpegImageQuirk::class.java), holders.map { it.target?.javaClass })
        val parser = holders[2]
        val head = intArrayOf(0xFF, 0xD8, 0xFF, 0xE0, 0, 4, 0, 0, 0xFF, 0xDA, 0, 4, 0, 0, 0x11, 0x22)
        fun jpeg(vararg tail: Int) = (head + tail).map { it.toByte() }.toByteArray()
        // The first input is 21 bytes long (16 head bytes plus 5), yet its measured size is 18, so
        // its last three bytes are not counted; the second input is 19 bytes and is measured at
        // full length.
        assertEquals(18, parser.jpegSize(jpeg(0xFF, 0xD9, 0, 0, 0)))
        assertEquals(19, parser.jpegSize(jpeg(0, 0, 0xFF)))
    }

    @Test
    fun lensFacingAddsAFilterAndRejectsMinusOne() {
        val builder = ResourceHolder(7)
        // Lens facing 1 adds a single LensFacingRequest to the target set, and -1 is rejected with
        // IllegalStateException.
        builder.addLensFacing(1)
        assertEquals(1, ((builder.target as Set<*>).single() as LensFacingRequest).lensFacing)
        assertThrows(IllegalStateException::class.java) { builder.addLensFacing(-1) }
    }

    @Test
    fun analyzerCallbackClosesTheImageOnFailure() {
        var closed = false
        val failed = CallbackToFutureAdapter.getFuture<Any?> { it.setException(Exception()); "" }
        // The callback closes the wrapped resource when the future fails.
        Futures.addCallback(failed, ResourceHolder(ClosableResource { closed = true }), direct)
        assertTrue(closed)
    }

    @Test
    fun listFutureResolvesOnceAndTransformAppliesTheFunction() {
        val list = Futures.allAsList(listOf(Futures.immediateFuture(1), Futures.immediateFuture(2)))
        assertEquals(listOf(1, 2), list.get())
        lateinit var second: CallbackToFutureAdapter.Completer<Any?>
        CallbackToFutureAdapter.getFuture<Any?> { second = it; "" }
        // Attaching a second completer to a future that is already complete throws.
        assertThrows(IllegalStateException::class.java) { ResourceHolder(list).attachCompleter(second) }
        // The wrapped Function works as the transform step, turning 2 into 6.
        val times3 = ResourceHolder(Function<Any?, Any?> { it as Int * 3 })
        assertEquals(6, Futures.transform(Futures.immediateFuture(2), times3, direct).get())
    }

    @Test
    fun flashModeChangedWhileLockedIsAppliedOnRestore() {
        val capture = CaptureUseCase().apply { lockedFlashMode.set(0); flashMode = 1 }
        // A flash mode changed while locked (0 locked, 1 requested) is applied on restore, and the
        // lock is cleared.
        ResourceHolder(capture).restoreFlashMode()
        assertEquals(1, capture.cameraFlashMode)
        assertNull(capture.lockedFlashMode.get())
    }

    @Test
    fun heatmapSettersCheckTheirBounds() {
        val heatmap = ResourceHolder(12)
        // A radius of 50 is accepted, while a radius of 9, an opacity of 1.1 and an empty data
        // list each throw IllegalArgumentException.
        heatmap.setRadius(50)
        assertThrows(IllegalArgumentException::class.java) { heatmap.setRadius(9) }
        assertThrows(IllegalArgumentException::class.java) { heatmap.setOpacity(1.1) }
        assertThrows(IllegalArgumentException::class.java) { heatmap.setData(arrayListOf()) }
        assertEquals(9, (heatmap.target as heatmap.HeatmapBuilder).radius)
    }

    @Test
    fun dataStoreDelegateUpdatesAndReads() = runBlocking {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "holder.preferences_pb")
        val store = ResourceHolder(PreferenceDataStoreFactory.create { file })
        val key = intPreferencesKey("n")
        // The update writes 7 under key "n", and reading the first value of `data` returns it.
        store.updateData { (it as Preferences).toMutablePreferences().apply { this[key] = 7 } }
        assertEquals(7, (store.data.first() as Preferences)[key])
    }

    @Test
    fun delegateCreatedRunsAndDropsThePendingActions() {
        val scope = ResourceScope().apply { pendingListener = Bundle() }
        var seen: Any? = null
        // The action reads scope.delegate when it runs, so `seen` shows the delegate was already
        // set before the pending actions ran.
        scope.pendingActions.add(PendingAction { seen = scope.delegate })
        ResourceHolder(scope).onDelegateCreated(s_2())
        assertSame(scope.delegate, seen)
        // After running the actions, onDelegateCreated empties the pending list and clears
        // pendingListener.
        assertTrue(scope.pendingActions.isEmpty() && scope.pendingListener == null)
    }

    @Test
    fun overlayMigrationBuildsOverlaysInATransaction() {
        val db = SqlitePersistence()
        listOf("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')", "INSERT INTO mutation_queues VALUES ('u')",
            "INSERT INTO document_mutations VALUES ('u', 'a', 1)").forEach { db.db.execSQL(it) }
        // With a BUILD_OVERLAYS migration row and one queued mutation, run() writes one overlay
        // and deletes the migration row.
        ResourceHolder(db).run()
        val count = { table: String -> db.db.rawQuery("SELECT * FROM $table", null).use { it.count } }
        assertEquals(listOf(1, 0), listOf(count("document_overlays"), count("data_migrations")))
        db.db.close()
    }

    @Test
    fun cameraStateErrorsYieldToHigherRanksAndActiveStays() {
        val camera = ResourceHolder(15)
        // A fresh camera holder starts in IdleState.
        assertSame(IdleState, camera.currentState())
        val (error, worse) = ErrorState(2) to ErrorState(3)
        camera.updateCurrentState(error)
        // ErrorState(1) does not replace ErrorState(2), but ErrorState(3) does.
        camera.updateCurrentState(ErrorState(1))
        assertSame(error, camera.currentState())
        camera.updateCurrentState(worse)
        assertSame(worse, camera.currentState())
        val active = ActiveState()
        val opened = ResourceHolder(15)
        // Once the state is active, a later error does not displace it.
        listOf(OpeningState(), active, worse).forEach { opened.updateCurrentState(it) }
        assertSame(active, opened.currentState())
    }
}
