/*
 * Runs one of many unrelated small jobs: the constructor takes a target object and an integer task
 * id, and run() switches on the id, casts the target to the type that branch expects and does that
 * job. A wrong pairing of id and target fails with a ClassCastException only when run() executes,
 * not at construction. Some branches schedule a new TaskDispatcher with the same target and id, so
 * that pair repeats until something stops scheduling it. Any id without its own branch treats the
 * target as a DeferredTask.
 */
package app.dispatch

import android.app.NotificationManager
import android.content.Context
import android.os.Trace
import android.support.v4.media.session.s_2
import android.util.Log
import auth.AuthUser
import app.dispatch4.CallbackOwner
import camera.CameraWorker
import camera.Checks
import camera.PendingRequestQueue
import camera.Releaser
import camera.SessionRef
import capture.CaptureSession
import com.ryanheise.audioservice.AudioService
import compat.LoadCallback
import connection.CloseTask
import device.CameraController
import device.CameraStateCallback
import device.SessionOwner
import emoji.FontMetadataLoader
import functions.ApiHolder
import functions.DispatchFunction
import futures.SafeFuture
import holders.ValueHolder
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref
import logging.Logger
import channel.PigeonChannel
import app.streams.EventStreamSink
import metadata.MetadataParser
import migrations.SchemaUpgrade
import model.PersistedQueue
import persistence.GarbageCollector
import persistence.GcScheduler
import persistence.IndexBackfillTask
import persistence.LocalCache
import persistence.RowCallback
import persistence.SqlitePersistence
import queue.ExecutorProvider
import queue.TimerKind
import remote.HttpStream
import remote.OnlineState
import remote.StreamCallback
import remote.StreamState
import remote.StreamTask
import results.ResultHolder
import runtime.Runner
import runtime.SessionTask
import runtime.TimeoutGuard
import scheduling.DeferredTask
import streams.ClosableResource
import streams.Flusher
import support.Composite
import support.IntentTask
import tasks.ScheduledFunction
import threads.ThreadChecker
import typeface.TypefaceSupport
import webview.InstanceApi
import webview.ReferenceTracker
import webview.RemovalReply

/**
 * Both the target and the branch-selecting id are fixed at construction, so one instance always
 * performs the same job.
 */
class TaskDispatcher(val target: Any, val taskId: Int) : Runnable {

    // Builds the emoji typeface and metadata, then reports the result to the waiting callback.
    private fun loadMetadata() {
        // The loader's callback is checked under its lock, and the method returns early when no
        // callback is waiting, so no font is fetched for nobody.
        val loader = target as FontMetadataLoader
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.fetchFont()
            val resultCode = fontInfo.resultCode
            // For result code 2 the empty synchronized block only acquires and releases the lock,
            // waiting for any current holder to finish; code 2 still fails the check below.
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Every nonzero code throws here, and the catch below turns that into onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each Trace.beginSection is paired with an endSection in a finally block, so the
            // trace sections stay balanced even when building the typeface or parsing throws.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceSupport.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                val buffer = LoadCallback.mapFile(loader.context, fontInfo.uri)
                // A null buffer or typeface becomes a RuntimeException, which also ends in
                // onFailed.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    Composite(typeface, MetadataParser.parse(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, so if it was cleared meanwhile the safe
            // call skips notification, but cleanUp still runs.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(metadata)
            }
            loader.cleanUp()
        } catch (e: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(e)
            }
            loader.cleanUp()
        }
    }

    override fun run() {

        when (taskId) {
            28 -> {
                (target as Releaser).release()
            }

            27 -> {
                val flusher = target as Flusher
                // The closed flag is set before finish() is called, so finish() already sees it.
                flusher.closed = true
                flusher.finish()
            }

            26 -> {
                (target as ClosableResource).close()
            }

            25 -> {
                val connection = (target as CloseTask).connection
                // Closing only an open connection keeps a repeated run from closing it twice.
                if (connection.isOpen()) {
                    connection.close()
                }
            }

            24 -> {
                val task = target as IntentTask
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + task.intent.action + " finishing."
                )
                // trySetResult does not throw if the completion was already set, so this timeout
                // and a normal finish can both try to complete it.
                task.completion.trySetResult(null)
            }

            23 -> {
                val queue = target as PersistedQueue
                // Holding the items lock keeps the list from changing while it is serialized.
                // Every item is followed by the separator, so items a and b with separator "," are
                // stored as "a,b,". commit() writes synchronously.
                synchronized(queue.items) {
                    val editor = queue.preferences.edit()
                    val key = queue.key
                    val builder = StringBuilder()
                    for (item in queue.items) {
                        builder.append(item)
                        builder.append(queue.separator)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }

            22 -> {
                val audioService = target as AudioService
                if (audioService.I) {
                    (audioService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .notify(1124, audioService.g())
                }
            }

            21 -> {
                val session = (target as SessionTask).session
                // The work is not done inline; a ScheduledFunction with id 19 is posted onto the
                // session's executor.
                session.executor.post(ScheduledFunction(session, 19))
            }

            20 -> {
                (target as Runner).resume()
            }

            19 -> {
                val guard = target as TimeoutGuard
                val handle = guard.handle
                if (handle != null) {
                    val status = handle.status
                    // Only a handle that is neither completed nor cancelled is cancelled, but
                    // pending is cleared in every case.
                    if (!status.completed && !status.cancelled) {
                        handle.cancel()
                    }
                }
                guard.pending = null
            }

            18 -> {
                (target as ResultHolder).result.notImplemented()
            }

            17 -> {
                loadMetadata()
            }

            16 -> {
                // The priority is set on the current thread before the target runs, and it stays
                // in effect for anything that thread runs afterwards.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO)
                (target as Runnable).run()
            }

            15 -> {
                val tracker = target as ReferenceTracker
                if (!tracker.finalized) {
                    // Polls the reference queue until it returns null, handling each collected
                    // weak reference once.
                    while (true) {
                        val reference =
                            tracker.referenceQueue.poll() as WeakReference<*>? ?: break

                        val identifier = tracker.referenceIds.remove(reference)

                        // References with no recorded identifier are skipped. For known ones the
                        // identifier is dropped from both instance maps, and removeStrongReference
                        // is sent over the Pigeon channel with the identifier as the only
                        // argument.
                        if (identifier != null) {
                            tracker.weakInstances.remove(identifier)
                            tracker.strongInstances.remove(identifier)

                            val listener = tracker.listener as ApiHolder
                            val reply = RemovalReply(0, identifier)
                            val api = listener.api as InstanceApi
                            val codec = InstanceApi.codecProvider.get() as io.flutter.plugin.common.MessageCodec<Any?>
                            PigeonChannel(
                                29, api.messenger, codec, null,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference"
                            ).send(listOf(identifier), DispatchFunction(reply, 14))
                        }
                    }

                    // Cleanup reschedules itself after delayMs, and the cycle stops once finalized
                    // is set.
                    tracker.handler.postDelayed(tracker.cleanupTask, tracker.delayMs)
                }
            }

            14 -> {
                (target as SafeFuture<*>).cancel(true)
            }

            13 -> {
                val ref = target as Ref.ObjectRef<*>
                // The retry happens only if the controller is still in state 10 when this runs;
                // any other state leaves it alone.
                if ((ref.element as CameraController).state == 10) {
                    (ref.element as CameraController).retryOpen()
                }
            }

            12 -> {
                val callback = target as CameraStateCallback
                // finishClose(false) is called only for states 4 and 5; other states are left
                // untouched.
                if (callback.camera.state == 4 || callback.camera.state == 5) {
                    callback.camera.finishClose(false)
                }
            }

            11 -> {
                val session = ((target as SessionRef).owner as SessionOwner).session as CaptureSession?
                if (session != null) {
                    val holder = session.holder
                    // This requires the main thread. Closing is marked only when the holder is
                    // neither released nor already closing, so the flag is set at most once.
                    ThreadChecker.checkMainThread()
                    if (!holder.released && !holder.closing) {
                        holder.closing = true
                    }
                }
            }

            10 -> {
                val holder = target as ValueHolder
                (holder.tertiary as ExecutorProvider).checkThread()
                // The primary runnable runs only when the secondary future is present, and
                // markDone is called before it, after the executor's thread check.
                if (holder.secondary as ScheduledFuture<*>? != null) {
                    holder.markDone()
                    (holder.primary as Runnable).run()
                }
            }

            9 -> {

                // This branch always throws. An OutOfMemoryError is rethrown as a new
                // OutOfMemoryError with the original as its cause, so handlers for that type still
                // match. Any other Throwable is wrapped in a RuntimeException.
                val exception = target as Throwable
                if (exception is OutOfMemoryError) {
                    val oom = OutOfMemoryError(
                        "Firestore (25.1.3) ran out of memory. Check your queries to " +
                                "make sure they are not loading an excessive amount of data.",
                    )
                    oom.initCause(exception)
                    throw oom
                }
                throw RuntimeException("Internal error in Cloud Firestore (25.1.3).", exception)
            }

            8 -> {
                val tracker = target as OnlineState
                // timeoutTask is cleared first because this is that timer firing. The check
                // asserts that the state is still 1 before it moves to state 3.
                tracker.timeoutTask = null
                Checks.check(
                    "Timer should be canceled if we transitioned to a different state.",
                    tracker.state == 1
                )
                tracker.logStatus("Backend didn't respond within 10 seconds\n")
                tracker.setState(3)
            }

            7 -> {
                val stream = (target as StreamCallback).stream as HttpStream
                Logger.log(1, stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                // The state is Open before onOpen runs, so the listener sees an open stream. A
                // health check is scheduled only when none is pending, so reopening does not stack
                // timers.
                stream.state = StreamState.Open
                stream.listener.onOpen()
                if (stream.healthCheck == null) {
                    val check = StreamTask(stream, 1)
                    val timeout = HttpStream.HEALTH_CHECK_TIMEOUT_MS
                    stream.healthCheck =
                        stream.queue.schedule(TimerKind.HEALTH_CHECK_TIMEOUT, timeout, check)
                }
            }

            6 -> {
                (target as CameraWorker).process()
            }

            5 -> {
                val queue = target as PendingRequestQueue
                synchronized(queue.lock) {
                    // Under the lock, scheduled is cleared and pending is taken and nulled before
                    // submit, so one request is never submitted twice.
                    queue.scheduled = null
                    val request = queue.pending
                    if (request != null) {
                        queue.pending = null
                        queue.submit(request)
                    }
                }
            }

            4 -> {
                val owner = target as CallbackOwner
                val completer = owner.completer
                if (completer != null) {
                    // The completer is completed with null and then dropped, so a second run does
                    // nothing.
                    completer.set(null)
                    owner.completer = null
                }
            }

            3 -> {
                // Rebuilds the overlays of every user once while the BUILD_OVERLAYS migration is pending.
                val found = arrayOf(false)
                val persistence = (target as SchemaUpgrade).persistence as SqlitePersistence
                persistence.query("SELECT migration_name FROM data_migrations")
                    .forEach(RowCallback(found, 1))
                if (found[0]) {
                    val uids = HashSet<String>()
                    val cursor = persistence.query("SELECT DISTINCT uid FROM mutation_queues").startCursor()
                    // use closes the cursor even if reading throws, and the HashSet keeps each uid
                    // once.
                    cursor.use {
                        while (it.moveToNext()) {
                            uids.add(it.getString(0))
                        }
                    }
                    for (uid in uids) {
                        val user = AuthUser(uid)
                        val mutations = persistence.mutationStore(user, persistence.indexStore(user))
                        val keys = HashSet<Any?>()
                        val batches = mutations.allBatches()
                        // Keys from all batches are merged, so a document touched by several
                        // batches is read once by getAll.
                        for (batch in batches) {
                            keys.addAll(batch.keys())
                        }
                        val overlays = persistence.overlayCache(user)
                        val indexStore = persistence.indexStore(user)
                        val remoteDocuments = persistence.remoteDocuments
                        Composite(remoteDocuments, mutations, overlays, indexStore, 1)
                            .process(remoteDocuments.getAll(keys))
                    }
                    // The migration row is deleted only after every user is processed. If an
                    // earlier step throws, the row stays and the rebuild is attempted again on a
                    // later run.
                    persistence.execute(
                        "DELETE FROM data_migrations WHERE migration_name = ?",
                        "BUILD_OVERLAYS"
                    )
                }
            }

            2 -> {
                val scheduler = target as GcScheduler
                val localCache = scheduler.localCache as LocalCache
                val collector = scheduler.collector as GarbageCollector
                val collect = StoreFunction(2, localCache, collector)
                // Collection runs inside a persistence transaction. Afterwards hasRun is set and a
                // new dispatcher with id 2 is scheduled after INTERVAL_MS, so collection repeats.
                localCache.persistence.runTransaction("Collect garbage", collect)
                scheduler.hasRun = true
                val delay = GarbageCollector.INTERVAL_MS
                scheduler.task = (scheduler.queue as ExecutorProvider)
                    .schedule(TimerKind.GARBAGE_COLLECTION, delay, TaskDispatcher(scheduler, 2))
            }

            1 -> {
                val scheduler = target as s_2
                val backfiller = scheduler.d as IndexBackfillTask
                val backfill = DispatchFunction(backfiller, 2)
                // The transaction's result is cast to Int and logged as the number of documents
                // written. A new dispatcher with id 1 is then scheduled after DELAY_MS, so
                // backfilling repeats.
                val written = backfiller.persistence.runTransaction("Backfill Indexes", backfill) as Int
                Logger.log(1, "IndexBackfiller", "Documents written: %s", written)
                val delay = IndexBackfillTask.DELAY_MS
                scheduler.b = (scheduler.c as ExecutorProvider)
                    .schedule(TimerKind.INDEX_BACKFILL, delay, TaskDispatcher(scheduler, 1))
            }

            0 -> {
                (target as EventStreamSink).success(null)
            }

            else -> {
                (target as DeferredTask).execute()
            }
        }

    }
}
