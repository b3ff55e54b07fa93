package app.plugin.bridge

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.Range
import android.util.Rational
import android.view.View
import androidx.lifecycle.S_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.X_2
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelper
import app.dispatch4.TargetState
import app.holder.RpcChannel
import asyncresult.ListenableResult
import audioproc.PitchSpeedProcessor
import audioproc.SoundProcessor
import audiosettings.AudioSettingsFactory
import bindings.BindingEntry
import bindings.BindingSpec
import camerautil.Config
import channel.MethodCall
import channel.MethodChannel
import completion.Completer
import documents.DocKey
import encoder.EncodedChunk
import extras.Extras
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import messagingcore.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.DocumentRef
import persistence.MemoryStore
import persistence.MutationQueue
import players.PlayerHolder
import profiles.AudioProfile
import profiles.Format
import profiles.Format2
import profiles.SupportedHolder
import recorder.AudioSpec
import recorder.Recorder
import recorder.RecordingRecord
import recycler.ViewHolder
import result.MethodResult
import routing.RouteConfig
import scheduling.Scheduler
import silence.SilenceSkipper
import transport.TransportCore
import uploads.JobDispatcher

@RunWith(RobolectricTestRunner::class)
class PlatformBridgeTest {
    private val context = RuntimeEnvironment.getApplication()

    private class Reply : MethodResult {
        var value: Any? = "none"
        override fun success(result: Any?) { value = result }
        override fun error(code: String, message: String?, details: Any?) { value = code }
        override fun notImplemented() { value = "notImplemented" }
    }

    @Test
    fun signInStorageReadsTheSavedOptionsAndClearsThem() {
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("defaultGoogleSignInAccount", "7")
            .putString("googleSignInAccount:7", "{}").putString("googleSignInOptions:7", """{"scopes":["email"]}""").commit()
        PlatformBridge.instance = null
        val storage = PlatformBridge.getInstance(context)
        assertSame(storage, PlatformBridge.getInstance(context))
        assertEquals(listOf("email"), (storage.tertiary as com.google.android.gms.auth.api.signin.GoogleSignInOptions).scopes)
        assertEquals("{}", storage.secondary)
        storage.clearStorage()
        assertNull(storage.tertiary)
        assertTrue(context.getSharedPreferences("com.google.android.gms.signin", 0).all.isEmpty())
    }

    @Test
    fun backgroundMessagesWaitForTheIsolateThenReachDart() {
        logs.Logger.appContext = context
        val executor = PlatformBridge()
        FlutterFirebaseMessagingBackgroundService.x = executor
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putString("google.message_id", "m1"); putString("k", "v") })
        val intent = Intent().putExtra("notification", parcel.marshall())
        executor.handleBackgroundMessage(intent, null)
        FlutterFirebaseMessagingBackgroundService.w.add(intent)
        executor.startBackgroundIsolate(1L, null)
        shadowOf(Looper.getMainLooper()).idle()
        val engine = executor.tertiary as FlutterEngine
        val toDart = mutableListOf<Any?>()
        val codec = StandardMessageCodec.INSTANCE
        engine.dartExecutor.dartSide = DartExecutor.DartReceiver { _, message, reply ->
            toDart.add(codec.decodeMessage(message))
            reply.reply(codec.encodeMessage(listOf(null)))
        }
        var answer: Any? = null
        engine.dartExecutor.sendFromDart("plugins.flutter.io/firebase_messaging_background",
            codec.encodeMessage(listOf("MessagingBackground#initialized", null))) { answer = codec.decodeMessage(it) }
        assertEquals(listOf(true), answer)
        assertTrue(FlutterFirebaseMessagingBackgroundService.w.isEmpty())
        val call = toDart.single() as List<*>
        assertEquals("MessagingBackground#onMessage", call[0])
        val message = (call[1] as Map<*, *>)["message"] as Map<*, *>
        assertEquals("m1", message["messageId"])
        assertEquals(mapOf("k" to "v"), message["data"])
        val latch = CountDownLatch(1)
        executor.handleBackgroundMessage(intent, latch)
        assertEquals(0L, latch.count)
        val replies = Reply().also { executor.onMethodCall(MethodCall("other", null), it) }
        assertEquals("notImplemented", replies.value)
    }

    @Test
    fun audioPlayersAreCreatedOnceAndDisposed() {
        val handler = PlatformBridge(context, DartExecutor())
        fun call(method: String, args: Map<String, Any?>) = Reply().also { handler.onMethodCall(MethodCall(method, args), it) }.value
        val init = mapOf("id" to "p1", "useLazyPreparation" to true)
        assertNull(call("init", init))
        assertEquals("Platform player p1 already exists", call("init", init))
        val player = (handler.tertiary as Map<*, *>)["p1"] as PlayerHolder
        assertEquals(emptyMap<Any, Any>(), call("disposeAllPlayers", emptyMap()))
        assertTrue(player.disposed)
        assertEquals(emptyMap<Any, Any>(), call("disposePlayer", mapOf("id" to "none")))
        assertEquals("notImplemented", call("load", emptyMap()))
    }

    @Test
    fun tileOverlaysAreAddedToTheMapByTheirId() {
        val api = RpcChannel()
        val map = RpcChannel()
        val controller = PlatformBridge(api)
        controller.tertiary = map
        controller.registerBindings(listOf(BindingSpec("t1", false, 0.5, 2, true)))
        val options = map.overlays.single()
        assertEquals(0.5f, options.transparency)
        assertEquals("t1", options.target.source.tileOverlayId)
        assertSame(api, options.target.source.api)
        assertSame(options, ((controller.primary as Map<*, *>)["t1"] as BindingEntry).tileOverlay)
    }

    @Test
    fun referenceDelegateRemovesOnlyDocumentsNothingHolds() {
        val store = MemoryStore()
        val (target, queued, pinned) = listOf("a", "b", "c").map { DocKey(it) }
        store.targetStore.references.addReference(target, 7)
        listOf(target, queued, pinned).forEach { store.remoteDocuments.docs[it] = it.path }
        store.mutationQueues[0] = MutationQueue().apply { batchesByKey.add(DocumentRef(queued, 1)) }
        val delegate = PlatformBridge(store)
        delegate.setRegistry(RpcChannel().apply { addReference(pinned, 0) })
        delegate.init()
        store.targetStore.targets["query"] = 7
        delegate.removeItemAt(TargetState("query", 7))
        delegate.addItem(queued)
        delegate.toggleItem(pinned)
        delegate.commitTransaction()
        assertEquals(setOf(queued, pinned), store.remoteDocuments.docs.keys)
        assertTrue(store.targetStore.targets.isEmpty())
        assertEquals(-1L, delegate.sequenceNumber)
    }

    @Test
    fun delayedTaskCancelsItsFutureAndLeavesTheQueue() {
        val timer = Executors.newSingleThreadScheduledExecutor()
        val future: ScheduledFuture<*> = timer.schedule({}, 1, TimeUnit.HOURS)
        val queue = Scheduler()
        val task = PlatformBridge(null, future, queue, 30)
        queue.delayedTasks.add(task)
        task.cancel()
        task.cancel()
        assertTrue(future.isCancelled)
        assertTrue(queue.delayedTasks.isEmpty())
        timer.shutdown()
    }

    @Test
    fun sqlQueriesBindTheirArguments() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (a TEXT, b INTEGER)")
        db.execSQL("INSERT INTO t VALUES ('x', 1), ('x', 2), ('y', 3)")
        val query = PlatformBridge(db, "SELECT b FROM t WHERE a = ? ORDER BY b", null, 31)
        query.setArgs("x")
        assertEquals(1L, query.queryOne<Long>(scheduling.CursorMapper { it.getLong(0) }))
        val seen = mutableListOf<Long>()
        assertEquals(2, query.countRows { seen.add(it.getLong(0)) })
        assertEquals(listOf(1L, 2L), seen)
        assertEquals(3, PlatformBridge(db, "SELECT b FROM t", null, 31).countRows {})
    }

    @Test
    fun transportFactoriesBuildFromTheirProviders() {
        val scheduler = workscheduling.WorkScheduler()
        val initializer = uploads.WorkInitializer()
        val runtime = PlatformBridge(builders.SettingsBuilder { scheduler }, appcompat.LazyValue { uploads.Uploader() },
            messagingcore.PigeonChannel(0, initializer), 15).get() as TransportCore
        assertTrue(runtime.eventClock is AppHelper)
        assertSame(scheduler, runtime.scheduler)
        assertSame(initializer, runtime.initializer)
        val config = uploads.SchedulerConfig()
        val jobs = PlatformBridge(injection.InstanceProvider(context), providers.CachedProvider { events.EventStore() },
            tracing.TaskTag { config }, 18).get() as JobDispatcher
        assertSame(context, jobs.context)
        assertSame(config, jobs.config)
    }

    @Test
    fun audioSettingsTakeTheSpecOverTheProfile() {
        val spec = AudioSpec(-1, -1, 1, Range(8000, 16000))
        val settings = PlatformBridge(spec, AudioProfile(2, 44100), Rational(2, 1), 40).get() as AudioSettingsFactory
        assertEquals(listOf(5, 2, 1, 16000, 8000), settings.run { listOf(audioSource, audioFormat, channelCount, captureSampleRate, encodeSampleRate) })
        val fromProfile = PlatformBridge(AudioSpec(1, 3, -1, Range(8000, 48000)), AudioProfile(2, 44100), null, 40).get() as AudioSettingsFactory
        assertEquals(listOf(1, 3, 2, 44100, 44100), fromProfile.run { listOf(audioSource, audioFormat, channelCount, captureSampleRate, encodeSampleRate) })
    }

    @Test
    fun videoDataWaitsForAKeyframeAndAudioBeforeTheMuxerStarts() {
        val recorder = Recorder { it.run() }.apply { audioEnabled = true }
        val record = RecordingRecord()
        val completer = Completer()
        val callback = PlatformBridge(recorder, completer, record)
        val (plain, first, second, third) = listOf(false, true, true, true).map { EncodedChunk(it) }
        callback.onEncodedData(plain)
        assertTrue(plain.closed)
        assertEquals(1, recorder.videoEncoder.keyFrameRequests)
        callback.onEncodedData(first)
        callback.onEncodedData(second)
        assertTrue(first.closed)
        assertSame(second, recorder.pendingKeyframe)
        recorder.pendingAudio.add(EncodedChunk(false))
        callback.onEncodedData(third)
        assertSame(record, recorder.startedFor)
        assertEquals(listOf(third), recorder.written)
        callback.onEncodeStop()
        assertTrue(completer.done)
    }

    @Test
    fun encoderProfilesKeepOnlyVideoProfilesTheQuirksAllow() {
        val full = Format2(1920, 1080)
        val small = Format2(640, 480)
        val provider = object : SupportedHolder {
            override fun hasProfile(quality: Int) = quality == 1
            override fun getSupportedFormats(quality: Int) = Format(10, 2, emptyList<Any>(), listOf(full, small))
        }
        val validated = PlatformBridge(provider, Config(setOf("1920x1080")))
        assertEquals(listOf(small), validated.getSupportedFormats(1)!!.videoProfiles())
        assertTrue(validated.hasProfile(1))
        assertFalse(validated.hasProfile(2))
        assertFalse(PlatformBridge(provider, Config(setOf("1920x1080", "640x480"))).hasProfile(1))
    }

    @Test
    fun surfaceRequestCompletesFromTheTerminationOrTheCancellation() {
        val termination = ListenableResult()
        val completer = Completer()
        PlatformBridge(termination, completer, "Surface", 41).onSuccess(null)
        termination.complete(5, null)
        assertEquals(5, completer.value)
        val cancelled = Completer()
        PlatformBridge(null, cancelled, "Surface", 41).onFailure(CancellationException())
        assertEquals("Surface cancelled.", cancelled.error.message)
        val failed = Completer()
        PlatformBridge(null, failed, "Surface", 41).onFailure(IllegalStateException())
        assertTrue(failed.done && failed.error == null)
    }

    class Other : ViewModel()

    @Test
    fun viewModelProviderKeepsOneModelPerKey() {
        val store = ViewModelStore()
        var key: Any? = null
        val provider = PlatformBridge(store, object : X_2 {
            override fun q(modelClass: Class<*>, extras: Extras): ViewModel {
                key = extras.map[V_2.b]
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            }
        })
        val first = provider.getViewModel(ViewModel::class.java, "k")
        assertEquals("k", key)
        assertSame(first, provider.getViewModel(ViewModel::class.java, "k"))
        provider.getViewModel(Other::class.java, "k")
        assertTrue(first.cleared)
        val saved = PlatformBridge(store, S_2("lifecycle", "registry")).getViewModel(Other::class.java, "k")
        assertEquals("registry", saved.savedStateRegistry)
    }

    @Test
    fun childHelperCountsTheRecyclerViewsChildren() {
        val recycler = RecyclerView(context)
        val second = View(context)
        recycler.addView(View(context))
        recycler.addView(second)
        val helper = PlatformBridge(ViewHolder(recycler))
        assertEquals(2, helper.childCount2)
        assertSame(second, helper.getChildView(1))
        assertEquals("0, hidden list:0", helper.toString())
    }
}
