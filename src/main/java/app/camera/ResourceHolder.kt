/*
 * Wraps one untyped target object and exposes whichever interface matches it, casting target on
 * every call. The int-kind constructor builds the common targets: quirk lookups, sets, a preset
 * heatmap builder, an atomic counter and flag, and a camera state flow. The heatmap setters, state
 * helpers, JPEG sizing, lens-facing set, delegate hand-off and future adapters each assume their
 * own target type. Calling a member whose cast does not fit the target throws ClassCastException,
 * so the constructor used decides which members are usable.
 */
package app.camera

import android.os.Build
import android.support.v4.media.session.s_2
import androidx.arch.core.util.Function
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.datastore.core.DataStore
import app.async.AsyncFunction
import app.async.FutureCallback
import app.async.Futures
import app.async.ListFutureState
import camera2quirks.Camera2Quirks
import capture.CaptureUseCase
import capture.ImageHandle
import checks.Checks
import com.google.android.gms.common.internal.I_2
import com.google.common.util.concurrent.ListenableFuture
import corequirks.CoreQuirks
import deferred.Delegate
import deferred.PendingAction
import gradient.Gradient
import heatmap.HeatmapBuilder
import heatmap.HeatmapTileSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import maps.HeatmapOptionsSink
import maps.OverlayController
import overlay.OverlayRunnable
import scope.ResourceScope
import state.ActiveState
import state.CameraState
import state.ErrorState
import state.IdleState
import state.OpeningState
import tasks.LensFacingRequest
import work.WorkItem
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
class ResourceHolder :
    HeatmapOptionsSink,
    FutureCallback<Void?>,
    WorkItem,
    DataStore<Any?>,
    AsyncFunction<Any?, Any?>,
    Resolver<Any?> {

    /**
     * Set by the constructors and read through a cast in every member; it stays null only with the
     * no-argument constructor.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(delegate: Delegate) {
        I_2.i(delegate)
        this.target = delegate
    }

    // Creates the held object selected by the given kind.
    constructor(kind: Int) {
        // Any kind not listed falls through to a plain HashSet, so an unknown kind still yields a
        // usable object rather than null.
        when (kind) {
            1 -> target = Camera2Quirks.QUIRKS.get(SmallDisplaySizeQuirk::class.java)
            2 -> target = Camera2Quirks.QUIRKS.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            7 -> target = LinkedHashSet<Any?>()
            // Kind 12 presets a heatmap builder with radius 20, the default gradient, opacity 0.7
            // and maxIntensity 0.0; the setters below can change each value later.
            12 -> {
                val builder = HeatmapBuilder()
                builder.radius = 20
                builder.gradient = HeatmapTileSource.DEFAULT_GRADIENT
                builder.opacity = 0.7
                builder.maxIntensity = 0.0
                target = builder
            }
            14 -> target = AtomicInteger(0)
            15 -> target = MutableStateFlow<CameraState>(IdleState)
            16 -> target = AtomicBoolean(false)
            28 -> target = CoreQuirks.QUIRKS.get(LargeJpegImageQuirk::class.java)
            else -> target = HashSet<Any?>()
        }
    }

    constructor()

    override fun setGradient(gradient: Gradient) {
        (target as HeatmapBuilder).gradient = gradient
    }

    /**
     * Runs the target Function synchronously on the calling thread and returns its result as an
     * already-completed future.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> =
        Futures.immediateFuture((target as Function<Any?, Any?>).apply(input))

    override fun setRadius(radius: Int) {
        (target as HeatmapBuilder).radius = radius
        // Accepted radius runs from 10 to 50 inclusive, so 10 and 50 pass and 9 or 51 throws.
        if (radius < 10 || radius > 50) {
            throw IllegalArgumentException("Radius not within bounds.")
        }
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (target as DataStore<Any?>).updateData { transform(it) }

    /**
     * When the awaited future fails, the image handle held as target is closed; onSuccess does
     * nothing.
     */
    override fun onFailure(t: Throwable) {
        (target as ImageHandle).close()
    }

    override fun setData(points: ArrayList<Any?>) {
        (target as HeatmapBuilder).data = points
        // An empty point list is rejected with IllegalArgumentException.
        if (points.isEmpty()) {
            throw IllegalArgumentException("No input points.")
        }
    }

    override fun attachCompleter(completer: Completer<Any?>): Any {
        val listFuture = target as ListFutureState
        // A completer may be attached only once; a second call fails the check because the first
        // completer is already stored.
        Checks.ensure("The result can only set once!", listFuture.completer == null)
        listFuture.completer = completer
        // The returned string serves only as a description tag for the adapter's future.
        return "ListFuture[$this]"
    }

    override fun setMaxIntensity(maxIntensity: Double) {
        (target as HeatmapBuilder).maxIntensity = maxIntensity
    }

    override val data: Flow<Any?>
        get() = (target as DataStore<Any?>).data

    override fun setOpacity(opacity: Double) {
        (target as HeatmapBuilder).opacity = opacity
        // Both bounds are inclusive, so 0.0 and 1.0 pass and 1.01 throws.
        if (opacity < 0.0 || opacity > 1.0) {
            throw IllegalArgumentException("Opacity must be in range [0, 1]")
        }
    }

    fun currentState(): CameraState = (target as MutableStateFlow<CameraState>).value

    /**
     * Returns the size of the JPEG data up to and including the end-of-image marker that follows
     * the start-of-scan segment, or the whole array size when no such marker is found.
     */
    fun jpegSize(bytes: ByteArray): Int {
        // Trimming runs only when the quirk is present and the device is a listed Samsung model,
        // the quirk's e() test holds, or the array exceeds 10,000,000 bytes; otherwise the full
        // length is returned.
        if ((target as LargeJpegImageQuirk?) != null && ("Samsung".equals(Build.BRAND, ignoreCase = true) &&
                LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.e() ||
                bytes.size > 10000000)
        ) {
            // Scanning starts after the two-byte start-of-image marker and stops at any position
            // that does not hold a 0xFF marker byte or has fewer than four bytes left.
            var position = 2
            var end = -1
            scan@ while (position + 4 <= bytes.size && bytes[position] == 0xFF.toByte()) {
                var cursor = position + 2
                // Reads the big-endian segment length, which counts its own two bytes: for bytes
                // 0x00 0x10 the length is 16, so a segment at position 2 moves the scan to
                // position 20.
                val segmentLength = (bytes[cursor].toInt() and 0xff) shl 8 or (bytes[position + 3].toInt() and 0xff)
                if (bytes[position + 1] == 0xDA.toByte()) {
                    // Start of scan: look for the end-of-image marker.
                    while (cursor + 2 <= bytes.size) {
                        if (bytes[cursor] == 0xFF.toByte() && bytes[cursor + 1] == 0xD9.toByte()) {
                            end = cursor + 2
                            break@scan
                        }
                        cursor++
                    }
                    // No end marker after the scan start leaves end at -1, so the whole array size
                    // is returned.
                    break
                }
                position += segmentLength + 2
            }
            if (end != -1) {
                return end
            }
            return bytes.size
        }
        return bytes.size
    }

    fun onDelegateCreated(delegate: s_2) {
        val scope = target as ResourceScope
        // The delegate is stored before the queued actions run.
        scope.delegate = delegate
        // Pending actions are run once the delegate exists, then dropped along with the
        // listener.
        for (action in scope.pendingActions) {
            (action as PendingAction).run()
        }
        scope.pendingActions.clear()
        scope.pendingListener = null
    }

    fun addLensFacing(lensFacing: Int) {
        // A lens facing of -1 is rejected; accepted requests keep their insertion order in the
        // LinkedHashSet.
        Checks.ensure("The specified lens facing is invalid.", lensFacing != -1)
        (target as LinkedHashSet<Any?>).add(LensFacingRequest(lensFacing))
    }

    // Atomically replaces the cached state; a final state is never replaced.
    fun updateCurrentState(newState: CameraState) {
        val stateFlow = target as MutableStateFlow<CameraState>
        // The compare-and-set retries when another thread changed the value after it was read, so
        // the choice is always recomputed against the latest state. Example: an ErrorState of rank
        // 2 receiving a new state of rank 1 keeps the old error.
        do {
            val old = stateFlow.value
            val next = when (old) {
                is OpeningState, IdleState -> newState
                is ErrorState -> if (newState.rank > old.rank) newState else old
                is ActiveState -> old
            }
        } while (!stateFlow.compareAndSet(old, next))
    }

    fun restoreFlashMode() {
        val useCase = target as CaptureUseCase
        // Taking and clearing the locked mode under the lock means only the first caller sees a
        // non-null value; later calls do nothing until a mode is locked again.
        synchronized(useCase.lockedFlashMode) {
            val locked = useCase.lockedFlashMode.getAndSet(null)
            if (locked != null) {
                // The flash mode is reapplied only when the locked value differs from the current
                // one.
                if (locked != useCase.currentFlashMode()) {
                    useCase.applyFlashMode()
                }
                return
            }
        }
    }

    override fun onSuccess(result: Void?) {
    }

    override fun run() {
        // Hands an OverlayRunnable built from this holder with argument 3 to the controller under
        // the task name "build overlays".
        val action = OverlayRunnable(this, 3)
        (target as OverlayController).runTask("build overlays", action)
    }

    companion object {
        /**
         * Volatile so a holder published by one thread is seen by others without extra locking.
         */
        @Volatile
        @JvmField
        var instance: ResourceHolder? = null
    }
}
