/*
 * Holds the Flutter binary messenger, an optional Android context and a renderer, and builds the
 * shared instance registry at construction. The handler factories return a new PluginHandler or
 * ChannelHandler, each tagged with a fixed number that picks its role. getCodec creates one
 * MessageApi and reuses it, and runOnMainThread moves work onto the UI thread.
 */
package camera.messages

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.t_2
import channels.ChannelBinding
import dispatch.ActivityHolder
import io.flutter.embedding.engine.renderer.k
import messaging.MessengerHandle
import io.flutter.plugin.common.BinaryMessenger
import registry.InstanceRegistry
import replies.ResultHolder
import state.FlagHolder

class CameraPlugin(
    val binaryMessenger: BinaryMessenger,
    var context: Context?,
    val flutterRenderer: k?,
) {
    var activityHolder: ActivityHolder? = null
    /**
     * Built once in init around a ChannelBinding over the wrapped messenger; handlers reach it
     * through their plugin, as CaptureMessageHandler does when it registers a use case.
     */
    val instanceManager: InstanceRegistry

    var pendingReply: ResultHolder? = null
    val cameraSettings: FlagHolder

    var messageApi: MessageApi? = null

    var attached: Boolean = false

    init {
        instanceManager = InstanceRegistry(
            ChannelBinding(MessengerWrapper(binaryMessenger), 28)
        )

        cameraSettings = FlagHolder()
        cameraSettings.value = false
    }

    /**
     * The first call builds a MessageApi bound to this plugin and stores it, so later calls return
     * that same object while messageApi stays set.
     */
    fun getCodec(): MessengerHandle {
        if (messageApi == null) {
            messageApi = MessageApi(this)
        }
        return messageApi!!
    }

    /**
     * Worked out again on each read: the context itself when it is a t_2, a new
     * ActivityLifecycleOwner when it is an Activity, and null for any other context or a null one.
     */
    val lifecycleOwner: t_2?
        get() {
            if (context is t_2) {
                return context as t_2
            } else {
                return if (context is Activity) ActivityLifecycleOwner(context as Activity) else null
            }
        }

    fun createCaptureHandler(): PluginHandler {
        return PluginHandler(this, 1)
    }

    fun createChannelHandler(): ChannelHandler {
        return ChannelHandler(this, 1)
    }

    fun createRecorderHandler(): PluginHandler {
        return PluginHandler(this, 2)
    }

    fun createPreviewHandler(): PluginHandler {
        return PluginHandler(this, 12)
    }

    fun createZoomHandler(): PluginHandler {
        return PluginHandler(this, 6)
    }

    fun createSurfaceHandler(): ChannelHandler {
        return ChannelHandler(this, 10)
    }

    fun createStateHandler(): PluginHandler {
        return PluginHandler(this, 16)
    }

    /**
     * Activity.runOnUiThread runs the task at once if the caller is already on the UI thread,
     * while the Handler path always queues it on the main looper.
     */
    fun runOnMainThread(runnable: MainThreadTask) {
        if (context is Activity) {
            (context as Activity).runOnUiThread(runnable)
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }
}
