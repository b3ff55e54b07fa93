/*
 * A single callback class whose behaviour depends on the integer kind and on the object held in
 * target. It serves as a future callback for encoder input buffers and encoder configuration, and
 * as a task continuation that starts a token request. It also supplies child and parent bounds for
 * an item layout manager, relays menu events to a toolbar, keeps a map of channel handlers,
 * provides event schemas and reports profile-installation results. Most methods cast target to the
 * type they need, so pairing a kind with the wrong target throws ClassCastException. onSuccess and
 * onFailure branch on kind 1 versus every other kind.
 */
package app.dispatch3

import android.content.Context
import android.os.StatFs
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import appbar.ToolbarMenuClicker
import auth.ActionSettings
import auth.ActionSettingsBuilder
import auth.TokenResult
import authstate.AuthUserImpl
import channels.MessageCodec
import channels.MessageHandler
import codec.CodecEncoder
import codec.CodecInputBuffer
import codec.ConfiguredEncoder
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.FutureCallback
import com.google.firebase.auth.FirebaseAuth
import core.FirebaseAppInstance
import encoder.EncoderSession
import eventstore.EventSchema
import futures.FutureUtils
import inject.InstanceFactory
import javax.inject.Provider
import listeners.InfoListener
import logging.ErrorLogger
import menu.MenuCallback
import menu.MenuModel
import messaging.MessageHost
import messaging.Reply
import payloads.InfoPayload
import profile.DiagnosticsListener
import recording.FileOutput
import recycler.BoundsCallback
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import registry.ChannelHandler
import relay.RelayCallback
import shared.SharedCallback
import sinks.EventSink
import state.FlagSet
import telemetry.TelemetryClient
import telemetry.TelemetryService
import widget.MenuItemClickListener
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.HashMap

// One callback type shared by many call sites; `kind` selects the behaviour and `target` holds the state it works on.
class MultiCallback(@JvmField var target : Any?, @JvmField val kind : Int):
    FutureCallback<Any?>, Provider<Any?>, DiagnosticsListener, e_2, InfoListener, Continuation<Any?,Any?>, MessageHandler, SharedCallback, BoundsCallback, MenuCallback, MenuItemClickListener, w_2 {
    companion object {
        @JvmField
        var instance: MultiCallback? = null
        @JvmStatic
        fun getInstance(): MultiCallback {
            // The first call creates a kind 14 instance, whose target is a HashMap as putOrRemove
            // expects, and stores it in the static field for later calls.
            return instance?: MultiCallback (14).also { instance = it }
        }
        // Digits, '#' and '*'
        @JvmStatic
        fun isDialChar(c: Int): Boolean {
            // For example, '5' has code 53, which lies in 48..57, so it is true; '+' is false.
            return (c in '0'.code..'9'.code) || c == '#'.code || c == '*'.code
        }
    }
    constructor(kind : Int) : this(null, kind) {
        // Kind 21 gets a LinkedHashMap with capacity 5, load factor 1.0 and insertion order
        // (accessOrder false). Any kind other than 14, 21 or 22 gets a FlagSet, which applyState
        // casts to.
        target = when(kind) {
            14 -> HashMap<Any,Any>()
            21 -> LinkedHashMap<Any,Any>(5, 1.0f, false)
            22 -> SparseArray<Any>()
            else -> FlagSet()
        }
    }
    /**
     * Kind 2 pairs the FileOutput with getAvailableBytes.
     */
    constructor(outputOptions: FileOutput) : this(outputOptions, 2)
    constructor(kind : Int, z: Boolean) : this(null, kind)

    /**
     * The parcel comes from the service, target is written into it, and it is sent with code 1.
     * The completion source gets its null result only after that send returns, so a throw there
     * leaves it incomplete.
     */
    override fun accept(client : Any?, completion: Any?) {
        val telemetryClient = client as TelemetryClient
        val source = completion as TaskCompletionSource<Any?>
        val service = telemetryClient.service as TelemetryService
        val parcel = service.zaa()
        zac.zac(parcel, target as x_2?)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Reports the free bytes on the file system that holds the output file's parent directory.
     */
    fun getAvailableBytes(): Long {
        val ops = target as FileOutput?
        return try {
            if (ops == null) {
                // AssertionError is an Error rather than a RuntimeException, so the catch below
                // does not handle it and it reaches the caller.
                throw AssertionError("Unknown OutputOptions: $ops")
            }
            val parentFile = ops.options.file.parentFile!!
            StatFs(parentFile.path).availableBytes
        } catch (e: RuntimeException) {
            ErrorLogger.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
            // A missing parent directory (NullPointerException from !!) or a StatFs failure lands
            // here. Callers then see effectively unlimited space.
            Long.MAX_VALUE
        }
    }

    override fun getChildStart(child: View): Int {
        val params = child.layoutParams as ItemLayoutParams
        target as ItemLayoutManager
        // Example: top 100, decor inset 8 and margin 4 give 88. The cast above only checks the
        // type of target.
        return child.top - params.decorInsets.top - params.topMargin
    }

    override fun then(task: Task<Any?>): Any? {
        val result = task.result as TokenResult
        val firebaseAuth = FirebaseAuth.getInstance(FirebaseAppInstance.forName((target as AuthUserImpl).appName))
        val token = result.value
        // The token must pass both checks before any request is made.
        Preconditions.i(token)
        Preconditions.e(token)
        val languageCode = firebaseAuth.i
        val settings: ActionSettings?
        if (languageCode != null) {
            settings = ActionSettings(ActionSettingsBuilder())
            settings.languageCode = languageCode
        } else {
            settings = null
        }
        return firebaseAuth.e.zza(firebaseAuth.a, settings, token)
    }

    override fun getChildAt(index: Int): View? {
        return (target as ItemLayoutManager).getChildAt(index)
    }

    override fun onSuccess(inputBuffer: Any?) {
        when (kind) {
            1 -> {
                inputBuffer as ConfiguredEncoder?
            }
            else -> {
                val buffer = inputBuffer as CodecInputBuffer
                val encoder = target as CodecEncoder
                // The timestamp comes from the encoder's clock, and end of stream is set before
                // submit, because neither can change once the buffer has gone.
                buffer.setPresentationTimeUs(encoder.timeSource.uptimeUs())
                // A buffer that was already submitted or cancelled is rejected instead of being
                // sent twice.
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                buffer.submit()
                // The kind 15 relay runs on the encoder's executor. Wrapping the future as
                // non-cancellable means cancelling it from outside does not end the watch on
                // termination.
                FutureUtils.addCallback(FutureUtils.nonCancellable(buffer.terminationFuture), RelayCallback(this, 15), encoder.executor)
            }
        }
    }

    override fun getChildEnd(child: View): Int {
        val params = child.layoutParams as ItemLayoutParams
        target as ItemLayoutManager
        // Example: bottom 300, decor inset 8 and margin 4 give 312.
        return (params.decorInsets.bottom + child.bottom) + params.bottomMargin
    }

    fun applyState(state: Int, save: Boolean) {
        // Only save=true changes the flag set; false only checks the type of target.
        if (save) {
            (target as FlagSet).set(state)
        } else {
            target as FlagSet
        }
    }

    override fun onFailure(throwable: Throwable) {
        when (kind) {
            1 -> {
                // A configuration failure ends the whole session; any other kind reports error
                // code 0 to the encoder.
                ErrorLogger.warn("VideoEncoderSession", "VideoEncoder configuration failed.", throwable)
                (target as EncoderSession).terminate()
            }
            else -> {
                (target as CodecEncoder).handleError(0, "Unable to acquire InputBuffer.", throwable)
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // P is expected to be a MultiCallback that wraps a Toolbar.
        val listener = (target as ActionMenuView).P
        if (listener != null) {
        val toolbar = ((listener as MultiCallback).target as Toolbar)
        // The toolbar's own handler gets the first try. Only if it declines does the item go to
        // the window callback as an options-panel selection.
        val handled = if (toolbar.V.onItemSelected(item)) {
                true
            } else {
                val clickListener = toolbar.a0
                if (clickListener != null) {
                    (clickListener as ToolbarMenuClicker).actionBar.windowCallback.callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        // Reached when P is null or neither handler claims the item.
        return false
    }

    override fun onMenuModeChange(menu: MenuModel) {
        // The mode change is dropped when K is unset.
        val callback = (target as ActionMenuView).K
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun onMessage(message: ByteBuffer?, reply: Reply?) {
        MessageCodec.decodeMessage(message)
        target as MessageHost
    }

    override fun get(): Any? {
        // Each call builds a new EventSchema, using the factory's instance as the context.
        val context = (target as InstanceFactory).instance as Context?
        return EventSchema(EventSchema.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
    }

    /**
     * The parent's end is its height minus the bottom padding. For example, height 800 and padding
     * 16 give 784.
     */
    override fun getParentEnd(): Int {
        return (target as ItemLayoutManager).height - (target as ItemLayoutManager).getPaddingBottom()
    }

    fun putOrRemove(key: String?, value: ChannelHandler?) {
        val map = (target as HashMap<String?, ChannelHandler?>)
        // A null value removes the key, so the map never holds null handlers.
        if (value != null) {
            map.put(key, value)
        } else {
            map.remove(key)
        }
    }

    override fun getParentStart(): Int {
        // Example: top padding 16 makes the parent start 16.
        return (target as ItemLayoutManager).getPaddingTop()
    }

    override fun onInfo(payload: InfoPayload) {
        target as EventSink
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResult(resultCode: Int, result: Serializable?) {
        // Code 9 and any unknown code map to an empty message.
        val errorString = when(resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when(resultCode) {
            // For codes 6 to 8, result must be null or a Throwable, otherwise the cast throws
            // ClassCastException.
            6, 7, 8 -> {
                Log.e("ProfileInstaller", errorString, result as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", errorString)
            }
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

}
