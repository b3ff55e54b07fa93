/*
 * One class, with its behaviour fixed by kind, fills several roles. As a message handler it
 * unpacks the argument list and queues a task on FlutterFirebasePlugin.cachedThreadPool, giving
 * that task a LoadCallback or ProviderCallback that carries the reply. It does not answer inline.
 * As a Continuation it turns a finished Task into a result or a new Task. As a Supplier it builds
 * a frame-processor factory by reflection. reply handles answers from Dart on pigeon_newInstance
 * channels. The same kind number means different things in each method: 12 queues a path lookup in
 * handleMessage but unwraps a cached document in then.
 */
package camera.messages

import batches.FinalizeTask
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dispatch.ApiTask
import dispatch.aggregateTypes
import documents.CachedDocument
import app.model.FirestoreErrorCode
import app.model.FirestoreException
import errors.Texts
import app.bundle.BundleLoader
import app.bundle.LoadCallback
import app.bundle.PigeonGetOptions
import firebase.aggregate.DocumentReferenceRequest
import firebase.aggregate.QueryParameters
import firebase.callbacks.ProviderCallback
import indexing.IndexTask
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import listeners.Callback
import app.startup.InitTask
import media.FrameProcessorFactory
import messaging.AsyncMessageHandler
import messaging.BinaryMessageHandler
import replies.ResultHolder
import com.google.common.base.Supplier
import app.dispatch2.DispatchRunnable
import sync.SyncResult

/**
 * kind is the only state and is set at construction. handleMessage, reply and then each branch on
 * it, and a number that none of their cases matches falls to that method's else branch.
 */
class PigeonMessageHandler(val kind: Int) : AsyncMessageHandler, Continuation<Any?, Any?>, Supplier<Any?>, Callback,
    BinaryMessageHandler {

    override fun accept(o: Any?) {
        o as String?
    }

    override fun handleMessage(message: Any?, reply: ResultHolder?) {
        when (kind) {
            15 -> {
                // A fresh list for each message is handed to the callback, so two messages in
                // flight never share result storage.
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                // A null element passes through as null, but an element of the wrong type throws
                // ClassCastException on the calling thread before anything is queued.
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        holder, list[1] as List<Any?>?,
                        LoadCallback(taskResult, reply, 4), 11
                    )
                )
            }

            16 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val path = list[1] as String?
                val settings = list[2] as PigeonGetOptions?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    DispatchRunnable(
                        holder, path,
                        LoadCallback(taskResult, reply, 6), settings, 12
                    )
                )
            }

            17 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    IndexTask(
                        holder, aggregateTypes.values(3)[list[1] as Int],
                        LoadCallback(taskResult, reply, 5), 10
                    )
                )
            }

            // The ApiTask number does not follow the message kind: 18 maps to 18, 19 to 19, 20 to
            // 22, 21 to 24, 22 to 23 and 24 to 20.
            18 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        18, holder,
                        LoadCallback(taskResult, reply, 7)
                    )
                )
            }

            19 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        19, holder,
                        LoadCallback(taskResult, reply, 8)
                    )
                )
            }

            20 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        22, holder,
                        LoadCallback(taskResult, reply, 9)
                    )
                )
            }

            21 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        24, holder,
                        LoadCallback(taskResult, reply, 10)
                    )
                )
            }

            22 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        23, holder,
                        LoadCallback(taskResult, reply, 11)
                    )
                )
            }

            23 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        holder, list[1] as String?,
                        LoadCallback(taskResult, reply, 12), 7
                    )
                )
            }

            24 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                // This kind takes no loader; its single argument is a Boolean passed straight to
                // the task.
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    ApiTask(
                        20, list[0] as Boolean?,
                        LoadCallback(taskResult, reply, 13)
                    )
                )
            }

            25 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val request = list[1] as DocumentReferenceRequest?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        holder, request,
                        ProviderCallback(taskResult, reply, 28), 9
                    )
                )
            }

            26 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val request = list[1] as DocumentReferenceRequest?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        holder, request,
                        ProviderCallback(taskResult, reply, 29), 12
                    )
                )
            }

            // InitTask receives the request first and the loader second here, the reverse of 25,
            // 26 and 28.
            27 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val request = list[1] as DocumentReferenceRequest?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        request, holder,
                        LoadCallback(taskResult, reply, 0), 10
                    )
                )
            }

            28 -> {
                val taskResult = ArrayList<Any?>()
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val request = list[1] as DocumentReferenceRequest?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    InitTask(
                        holder, request,
                        LoadCallback(taskResult, reply, 1), 8
                    )
                )
            }

            else -> {
                // Every kind not listed above, including any below 15, lands here. It expects five
                // arguments: loader, path, collection-group flag, query parameters, settings.
                val taskResult = ArrayList<Any?>()
                // A list with fewer than five elements throws IndexOutOfBoundsException here.
                // FinalizeTask takes settings first and the loader second, which differs from the
                // order of the message.
                val list = message as ArrayList<Any?>
                val holder = list[0] as BundleLoader?
                val path = list[1] as String?
                val isCollectionGroup = list[2] as Boolean?
                val parameters = list[3] as QueryParameters?
                val settings = list[4] as PigeonGetOptions?
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    FinalizeTask(
                        settings,
                        holder,
                        path,
                        isCollectionGroup,
                        parameters,
                        LoadCallback(taskResult, reply, 2), 2
                    )
                )
            }
        }
    }

    /**
     * The builder class is named only by a string, so it is looked up when get runs. Its
     * no-argument constructor and build method are called through reflection, and any failure is
     * wrapped in IllegalStateException: a missing class or method, or a result that is not a
     * FrameProcessorFactory.
     */
    override fun get(): Any? {
        try {
            val builderClass =
                Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
            val builder = builderClass.getConstructor().newInstance()
            val factory = builderClass.getMethod("build").invoke(builder)
            return factory as FrameProcessorFactory
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    // Answer from Dart to a pigeon_newInstance call; a list of more than one element carries an error
    override fun reply(o: Any?) {
        // Kinds 0 to 5 name their own channel. Every other kind, including negative ones, falls
        // through to the ZoomState channel text.
        val connectionMessage = when (kind) {
            0 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.UseCase.pigeon_newInstance'."
            1 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoCapture.pigeon_newInstance'."
            2 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoOutput.pigeon_newInstance'."
            3 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEvent.pigeon_newInstance'."
            4 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventFinalize.pigeon_newInstance'."
            5 -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'."
            else -> "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'."
        }
        // A reply that is not a list, null included, is treated as a lost connection. A list with
        // zero or one element counts as success. An error list is read as code, message and
        // details, so a list of exactly two elements throws IndexOutOfBoundsException at o[2].
        if (o is List<*>) {
            if (o.size > 1) {
                val code = o[0] as String
                val message = o[1] as String
                val details = o[2] as String?
                Result.failure<Unit>(ChannelError(code, message, details))
            }
        } else {
            Texts.error("channel-error", connectionMessage, "")
        }
        val marker = MessageApi.marker
    }

    @Throws(FirestoreException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> return if (task.isSuccessful) {
                Tasks.forResult((task.result as SyncResult).snapshotsInSyncListenerSet)
            } else {
                // A cancelled Task is not successful but carries no exception, so the !! throws
                // NullPointerException for it.
                Tasks.forException<Any?>(task.exception!!)
            }

            12 -> {
                // task.result is read without checking isSuccessful, so a failed task throws its
                // wrapped exception here instead of returning a failed Task.
                var snapshot = task.result as CachedDocument?
                // A missing document is only reported as absent when the answer came from the cache
                if (!snapshot!!.exists()) {
                    if (!snapshot.isFromCache()) {
                        throw FirestoreException(
                            "Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)",
                            FirestoreErrorCode.UNAVAILABLE
                        )
                    }
                    snapshot = null
                }
                return snapshot
            }

            else -> return if (task.isSuccessful) {
                Tasks.forResult<Any?>(null)
            } else {
                Tasks.forException<Any?>(task.exception!!)
            }
        }
    }

    /**
     * source is ignored, so this is the same as constructing with kind alone.
     */
    constructor(source: Any?, kind: Int) : this(kind)
}
