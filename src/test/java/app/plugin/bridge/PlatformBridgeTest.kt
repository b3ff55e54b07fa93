/*
 * Runs Robolectric tests against PlatformBridge, one class whose constructor overloads, many
 * ending in an integer selector such as 15, 31 or 40 to 46, give it unrelated behaviours, from
 * sign-in storage and background messaging to recording callbacks, subtitle cues and RPC
 * listeners. Each test builds its own collaborators, drives the bridge through its public calls,
 * and checks outcomes directly or through the untyped primary and tertiary fields. Two helpers are
 * shared: completerAndFuture pairs a completer with its future so a test can see how the bridge
 * settles it, and Reply records the last MethodResult outcome. The sign-in test resets the static
 * PlatformBridge.instance before reading it; the other tests do not touch it.
 */
package app.plugin.bridge
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.*
import android.util.Range
import android.util.Rational
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.*
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.TargetState
import app.holder.RpcChannel
import audiosettings.AudioSettingsFactory
import bindings.BindingEntry
import bindings.BindingSpec
import camerautil.Config
import captions.Cue
import channel.MethodCall
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import documents.DocKey
import embedding.FlutterViewHost
import encoder.EncodedChunk
import extractor.OutputSink
import extras.Extras
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.grpc.Metadata
import io.grpc.MethodDescriptor.MethodType
import io.grpc.Status
import java.util.concurrent.*
import mediautil.ByteArrayReader
import mediautil.TimeAdjuster
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import persistence.*
import players.PlayerHolder
import profiles.*
import recorder.*
import recycler.ViewHolder
import result.MethodResult
import rpc.*
import rpccall.*
import scheduling.Scheduler
import transport.TransportCore
import uploads.JobDispatcher
import webvtt.CueHolder


@RunWith(RobolectricTestRunner::class)
class PlatformBridgeTest {
    /**
     * Robolectric's application context, used for shared preferences, system services and views.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * getFuture runs the resolver before returning, so completer is set by the time the pair is
     * built; the returned string only serves as the future's debug tag.
     */
    private fun completerAndFuture(): Pair<CallbackToFutureAdapter.Completer<Any?>, ListenableFuture<Any?>> {
        lateinit var completer: CallbackToFutureAdapter.Completer<Any?>
        val future = CallbackToFutureAdapter.getFuture<Any?> { completer = it; "" }
        return completer to future
    }

    /**
     * value starts as "none" so a test can tell a missing reply apart from success(null); error
     * keeps only the code, so error assertions compare against the code string.
     */
    private class Reply : MethodResult {
        var value: Any? = "none"
        override fun success(result: Any?) { value = result }
        override fun error(code: String, message: String?, details: Any?) { value = code }
        override fun notImplemented() { value = "notImplemented" }
    }

    @Test
    fun signInStorageLoadsAndClears() {
        // Seeds the preferences file the storage reads: default account id 7 selects the keys
        // ending in ":7". commit writes synchronously, so the data is in place before getInstance
        // reads it.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit().putString("defaultGoogleSignInAccount", "7")
            .putString("googleSignInAccount:7", "{}").putString("googleSignInOptions:7", """{"scopes":["email"]}""").commit()
        // Clearing the static instance forces getInstance to build a new storage that reads the
        // preferences seeded above.
        PlatformBridge.instance = null
        val storage = PlatformBridge.getInstance(context)
        // The scopes array in the stored options JSON becomes the scopes of the
        // GoogleSignInOptions held in tertiary.
        assertEquals(listOf("email"), (storage.tertiary as com.google.android.gms.auth.api.signin.GoogleSignInOptions).scopes)
        // clearStorage must both drop the in-memory options and empty the whole preferences file,
        // as the next two assertions check.
        storage.clearStorage()
        assertNull(storage.tertiary)
        assertTrue(context.getSharedPreferences("com.google.android.gms.signin", 0).all.isEmpty())
    }

    @Test
    fun backgroundMessagesReachDart() {
        logs.Logger.appContext = context
        val executor = PlatformBridge()
        // Installs the bridge as the service's executor hook, and the intent is queued in w to
        // wait until the Dart side reports it is ready.
        FlutterFirebaseMessagingBackgroundService.x = executor
        // The remote message travels as a marshalled Bundle byte array under the "notification"
        // extra.
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putString("google.message_id", "m1"); putString("k", "v") })
        val intent = Intent().putExtra("notification", parcel.marshall())
        FlutterFirebaseMessagingBackgroundService.w.add(intent)
        executor.startBackgroundIsolate(1L, null)
        // Idling the main looper runs the startup work posted by startBackgroundIsolate, after
        // which tertiary holds the engine.
        shadowOf(Looper.getMainLooper()).idle()
        val engine = executor.tertiary as FlutterEngine
        val toDart = mutableListOf<Any?>()
        val codec = StandardMessageCodec.INSTANCE
        // Fake Dart side: every message sent to Dart is decoded and recorded, and each is answered
        // with a one-element list holding null.
        engine.dartExecutor.setDartSide(DartExecutor.DartReceiver { _, message, reply ->
            toDart.add(codec.decodeMessage(message))
            reply.reply(codec.encodeMessage(listOf(null)))
        })
        var answer: Any? = null
        // Simulates Dart announcing MessagingBackground#initialized; the bridge answers [true] and
        // then forwards the queued intent to Dart.
        engine.dartExecutor.sendFromDart("plugins.flutter.io/firebase_messaging_background",
            codec.encodeMessage(listOf("MessagingBackground#initialized", null))) { answer = codec.decodeMessage(it) }
        assertEquals(listOf(true), answer)
        // The queued message arrives as the second argument of the last call, with
        // google.message_id mapped to messageId and the remaining keys gathered under data.
        val message = ((toDart.last() as List<*>)[1] as Map<*, *>)["message"] as Map<*, *>
        assertEquals(listOf("m1", mapOf("k" to "v")), listOf(message["messageId"], message["data"]))
        val latch = CountDownLatch(1)
        // Running a dispatch directly with the same intent must count the latch down once it
        // finishes.
        app.dispatch4.DispatchRunnable(2, intent, latch).run()
        assertEquals(0L, latch.count)
    }

    @Test
    fun audioPlayersCreatedOnce() {
        val handler = PlatformBridge(context, DartExecutor())
        // Each call gets a fresh Reply, so the returned value reflects only that call.
        fun call(method: String, args: Map<String, Any?>) = Reply().also { handler.onMethodCall(MethodCall(method, args), it) }.value
        val init = mapOf("id" to "p1", "useLazyPreparation" to true)
        assertNull(call("init", init))
        // A second init with an id already in use is refused, and the error code names the player.
        assertEquals("Platform player p1 already exists", call("init", init))
        // tertiary maps player ids to their holders.
        val player = (handler.tertiary as Map<*, *>)["p1"] as PlayerHolder
        // disposeAllPlayers replies with an empty map and must dispose every stored holder.
        assertEquals(emptyMap<Any, Any>(), call("disposeAllPlayers", emptyMap()))
        assertTrue(player.disposed)
    }

    @Test
    fun tileOverlaysAdded() {
        val api = RpcChannel()
        val map = RpcChannel()
        val controller = PlatformBridge(api)
        // tertiary is the map channel that receives overlays, while api is only passed to the
        // constructor.
        controller.tertiary = map
        controller.registerBindings(listOf(BindingSpec("t1", false, 0.5, 2, true)))
        // One spec must add exactly one overlay whose options carry the spec id "t1".
        val options = map.overlays.single()
        assertEquals("t1", options.target.source.b)
        // The entry stored in primary under the same id keeps the very options object sent to the
        // map.
        assertSame(options, ((controller.primary as Map<*, *>)["t1"] as BindingEntry).tileOverlay)
    }

    @Test
    fun referenceDelegateRemovesOrphans() {
        val store = MemoryStore()
        // Three documents: target is held only by target 7, queued by a mutation batch, and pinned
        // by a registry reference.
        val (target, queued, pinned) = listOf("a", "b", "c").map { DocKey(it) }
        store.targetStore.references.addReference(target, 7)
        listOf(target, queued, pinned).forEach { store.remoteDocuments.docs[it] = it.path }
        store.mutationQueues[0] = MutationQueue().apply { batchesByKey.add(DocumentRef(queued, 1)) }
        val delegate = PlatformBridge(store)
        // The registry reference set here is what keeps pinned alive when the transaction commits.
        delegate.setRegistry(RpcChannel().apply { addReference(pinned, 0) })
        delegate.init()
        // Registers the query under target id 7 so removeTarget finds it.
        store.targetStore.targets["query"] = 7
        delegate.removeTarget(TargetState("query", 7))
        delegate.removeReference(queued)
        delegate.toggleItem(pinned)
        // At commit, documents no longer held by a target, a mutation batch or the registry are
        // deleted, so only target is removed.
        delegate.commitTransaction()
        assertEquals(setOf(queued, pinned), store.remoteDocuments.docs.keys)
    }

    @Test
    fun delayedTaskCancels() {
        val timer = Executors.newSingleThreadScheduledExecutor()
        // Scheduled an hour out so the action cannot run before the cancel is checked.
        val future: ScheduledFuture<*> = timer.schedule({}, 1, TimeUnit.HOURS)
        val queue = Scheduler()
        val task = PlatformBridge(null, future, queue, 30)
        queue.delayedTasks.add(task)
        // Cancelling twice must be harmless; the first call cancels the scheduled future and
        // removes the task from the scheduler's delayedTasks.
        task.cancel()
        task.cancel()
        assertTrue(future.isCancelled)
        assertTrue(queue.delayedTasks.isEmpty())
        // Shuts the timer thread down so it does not outlive the test.
        timer.shutdown()
    }

    @Test
    fun sqlQueriesBindArguments() {
        // A null path opens an in-memory database, so each run starts empty.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE t (a TEXT, b INTEGER)")
        db.execSQL("INSERT INTO t VALUES ('x', 1), ('x', 2), ('y', 3)")
        val query = PlatformBridge(db, "SELECT b FROM t WHERE a = ? ORDER BY b", null, 31)
        // Binds "x" to the single placeholder, which matches the rows with b equal to 1 and 2.
        query.setArgs("x")
        // queryOne maps only the first row of the ordered result, here 1.
        assertEquals(1L, query.queryOne<Long>(scheduling.CursorMapper { it.getLong(0) }))
        val seen = mutableListOf<Long>()
        // countRows invokes the callback once per row in cursor order and returns the number of
        // rows visited.
        assertEquals(2, query.countRows { seen.add(it.getLong(0)) })
        assertEquals(listOf(1L, 2L), seen)
        // With no arguments bound, all three rows are counted.
        assertEquals(3, PlatformBridge(db, "SELECT b FROM t", null, 31).countRows {})
    }

    @Test
    fun transportFactories() {
        val scheduler = workscheduling.WorkScheduler()
        val initializer = uploads.WorkInitializer()
        // Selector 15 builds a TransportCore; the assertions check that the scheduler from the
        // settings builder and the initializer from the channel are passed through as the same
        // instances.
        val runtime = PlatformBridge(builders.SettingsBuilder { scheduler }, appcompat.LazyValue { uploads.Uploader() },
            messagingcore.PigeonChannel(0, initializer), 15).get() as TransportCore
        assertSame(scheduler, runtime.scheduler)
        assertSame(initializer, runtime.initializer)
        val config = uploads.SchedulerConfig()
        // Selector 18 builds a JobDispatcher whose config is the one supplied through the task
        // tag.
        val jobs = PlatformBridge(injection.InstanceProvider(context), providers.CachedProvider { events.EventStore() },
            tracing.TaskTag { config }, 18).get() as JobDispatcher
        assertSame(config, jobs.config)
    }

    @Test
    fun audioSettingsResolved() {
        // With spec source and format at -1 the results 5 and 2 come from elsewhere, channel count
        // 1 comes from the spec, and with a 2:1 ratio capture runs at 16000 while encoding runs at
        // 8000, both inside the 8000 to 16000 range.
        val spec = AudioSpec(-1, -1, 1, Range(8000, 16000))
        val settings = PlatformBridge(spec, AudioProfile(2, 44100), Rational(2, 1), 40).get() as AudioSettingsFactory
        assertEquals(listOf(5, 2, 1, 16000, 8000), settings.run { listOf(audioSource, audioFormat, channelCount, captureSampleRate, encodeSampleRate) })
        // Here the spec supplies source 1 and format 3, the -1 channel count falls back to the
        // profile's 2, and without a ratio the profile's 44100 is used for both rates since it
        // fits 8000 to 48000.
        val fromProfile = PlatformBridge(AudioSpec(1, 3, -1, Range(8000, 48000)), AudioProfile(2, 44100), null, 40).get() as AudioSettingsFactory
        assertEquals(listOf(1, 3, 2, 44100, 44100), fromProfile.run { listOf(audioSource, audioFormat, channelCount, captureSampleRate, encodeSampleRate) })
    }

    @Test
    fun videoWaitsForKeyframeAndAudio() {
        // The recorder runs posted work inline so each callback takes effect immediately;
        // audioEnabled makes video wait until audio data is pending.
        val recorder = Recorder { it.run() }.apply { audioEnabled = true }
        val record = RecordingRecord()
        val (completer, recording) = completerAndFuture()
        val callback = PlatformBridge(recorder, completer, record)
        val (plain, first, second, third) = listOf(false, true, true, true).map { EncodedChunk(it) }
        // A non-keyframe that arrives before any keyframe is closed and makes the bridge ask the
        // encoder for one keyframe.
        callback.onEncodedData(plain)
        assertTrue(plain.closed)
        assertEquals(1, recorder.videoEncoder.keyFrameRequests)
        callback.onEncodedData(first)
        // A newer keyframe replaces the pending one, so first is closed and second is held while
        // no audio is available.
        callback.onEncodedData(second)
        assertTrue(first.closed)
        assertSame(second, recorder.pendingKeyframe)
        recorder.pendingAudio.add(EncodedChunk(false))
        // Once audio is pending, the next keyframe starts the recording for record and is the only
        // chunk written.
        callback.onEncodedData(third)
        assertSame(record, recorder.startedFor)
        assertEquals(listOf(third), recorder.written)
        // Stopping the encoder completes the completer, which finishes the recording future.
        callback.onEncodeStop()
        assertTrue(recording.isDone)
    }

    @Test
    fun encoderProfilesFiltered() {
        val full = VideoProfile(1920, 1080)
        val small = VideoProfile(640, 480)
        val provider = object : SupportedHolder {
            // The base provider supports only quality 1 and offers both profiles for it.
            override fun hasProfile(quality: Int) = quality == 1
            override fun getSupportedFormats(quality: Int) = Format(10, 2, emptyList<Any>(), listOf(full, small))
        }
        // Sizes listed in Config are removed from the profiles the wrapper returns.
        val validated = PlatformBridge(provider, Config(setOf("1920x1080")))
        assertEquals(listOf(small), validated.getSupportedFormats(1)!!.videoProfiles())
        assertFalse(validated.hasProfile(2))
        // When every profile of a quality is excluded, hasProfile reports false even though the
        // base provider supports it.
        assertFalse(PlatformBridge(provider, Config(setOf("1920x1080", "640x480"))).hasProfile(1))
    }

    @Test
    fun surfaceRequestCompletes() {
        val termination = SettableFuture.create<Any?>()
        val (completer, result) = completerAndFuture()
        // On success the bridge waits for the termination future and completes the result with its
        // value, 5 here.
        PlatformBridge(termination, completer, "Surface", 41).onSuccess(null)
        termination.set(5)
        assertEquals(5, result.get())
        val (cancelled, cancelledResult) = completerAndFuture()
        // A cancelled request fails the result with the message "<name> cancelled.", built from
        // the name "Surface".
        PlatformBridge(null, cancelled, "Surface", 41).onFailure(CancellationException())
        assertEquals("Surface cancelled.", assertThrows(ExecutionException::class.java) { cancelledResult.get() }.cause!!.message)
        val (failed, failedResult) = completerAndFuture()
        // Any other failure completes the result with null rather than an exception.
        PlatformBridge(null, failed, "Surface", 41).onFailure(IllegalStateException())
        assertTrue(failedResult.isDone && failedResult.get() == null)
    }

    /**
     * A second model class used to show that a request with the same key but another class
     * replaces the stored model.
     */
    class Other : ViewModel()

    @Test
    fun viewModelPerKey() {
        val store = ViewModelStore()
        var key: Any? = null
        val provider = PlatformBridge(store, object : X_2 {
            override fun q(modelClass: Class<*>, extras: Extras): ViewModel {
                // The factory records the key handed over in the extras and builds the model
                // through its no-argument constructor.
                key = extras.map[V_2.b]
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            }
        })
        val first = provider.getViewModel(ViewModel::class.java, "k")
        /**
         * Same class and key returns the cached instance without calling the factory again.
         */
        assertSame(first, provider.getViewModel(ViewModel::class.java, "k"))
        /**
         * A different class under key "k" creates a new model and clears the old one.
         */
        provider.getViewModel(Other::class.java, "k")
        assertTrue(first.cleared)
        /**
         * With an S_2 owner, the created model receives the registry value as its
         * savedStateRegistry.
         */
        val saved = PlatformBridge(store, S_2("lifecycle", "registry")).getViewModel(Other::class.java, "k")
        assertEquals("registry", saved.savedStateRegistry)
    }

    @Test
    fun childHelperCounts() {
        val recycler = RecyclerView(context)
        val second = View(context)
        recycler.addView(View(context))
        recycler.addView(second)
        // The helper wraps the RecyclerView, so counts and lookups go through its two added
        // children.
        val helper = PlatformBridge(ViewHolder(recycler))
        assertEquals(2, helper.childCount)
        assertSame(second, helper.getChildView(1))
        // The string form reports no hidden children.
        assertEquals("0, hidden list:0", helper.toString())
    }

    /**
     * Only the line argument varies; every other Cue field is fixed so tests can tell cues apart
     * by line.
     */
    private fun cue(line: Float) = Cue("t", null, null, null, line, 0, 0, 0f, 0, 0, 0f, 0f, 0f, false, 0, 0, 1f)

    @Test
    fun webvttStacksUnplacedCues() {
        // -Float.MAX_VALUE as line leaves a cue unplaced, and the two numbers are its start and
        // end times.
        val late = CueHolder(cue(-Float.MAX_VALUE), 3, 8)
        val early = CueHolder(cue(-Float.MAX_VALUE), 0, 5)
        val placed = CueHolder(cue(2f), 3, 10)
        val subtitle = PlatformBridge(arrayListOf(late, early, placed))
        // All six start and end times are kept, duplicates included: 0, 3, 3, 5, 8, 10.
        assertEquals(6, subtitle.length)
        // Returns the index of the first time greater than the given one: for 4 that is 5 at index
        // 3, and for 10 none exists, so -1.
        assertEquals(3, subtitle.findSyncSample(4))
        assertEquals(-1, subtitle.findSyncSample(10))
        val cues = subtitle.buildCues(4).map { it as Cue }
        assertEquals(listOf(2f, -1f, -2f), cues.map { it.line })
    }

    @Test
    fun passthroughSamples() {
        // The MIME type is given in mixed case and appears lowercased in the output formats.
        val reader = PlatformBridge("Application/X-SCTE35")
        val output = OutputSink()
        val adjuster = TimeAdjuster(1000)
        // Track id 5 from TrackIds decides which output track receives the samples, and the
        // adjuster fixes sample times at 1000.
        reader.init(adjuster, output, trackids.TrackIds(5, 1))
        val track = output.tracks[5]!!
        reader.consume(ByteArrayReader(ByteArray(4)))
        reader.consume(ByteArrayReader(ByteArray(2)))
        assertEquals(listOf("application/x-scte35", "application/x-scte35"), track.formats.map { it.sampleMimeType })
        // The first sample carries the adjuster's 1000 time and the first chunk's size of 4.
        assertEquals(listOf(1000L, 1L, 4L, 0L), track.samples[0].toList())
        // dataBytes counts the payload of both chunks, 4 plus 2.
        assertEquals(6, track.dataBytes)
    }

    @Test
    fun audioChainOrder() {
        val given = object : audioproc.SoundProcessor {}
        // The chain starts with the given processors, then appends a SilenceSkipper and a
        // PitchSpeedProcessor.
        val chain = PlatformBridge(arrayOf<audioproc.SoundProcessor>(given)).primary as Array<*>
        assertEquals(given, chain[0])
        assertTrue(chain[1] is silence.SilenceSkipper)
        val sonic = chain[2] as audioproc.PitchSpeedProcessor
        // Before any configuration, the pitch and speed processor reports -1 as its pending output
        // rate.
        assertEquals(-1, sonic.pendingOutputSampleRate)
    }

    @Test
    fun codecAdapterBuffers() {
        // Fake decoder with 16-byte buffers that copies each input buffer to an output buffer
        // unchanged.
        ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(16, 16) { input, output -> output.put(input) })
        val codec = MediaCodec.createDecoderByType("audio/raw")
        codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
        codec.start()
        val adapter = PlatformBridge(codec)
        val input = adapter.dequeueInputBuffer()
        adapter.getInputBuffer(input)!!.put(ByteArray(16) { 7 })
        adapter.queueInputBuffer(input, 16, 0, 0)
        val info = MediaCodec.BufferInfo()
        var output = adapter.dequeueOutputBuffer(info)
        // Negative results are status codes such as a format change or try-again, so the loop
        // keeps dequeuing until it gets a real buffer index.
        while (output < 0) output = adapter.dequeueOutputBuffer(info)
        assertEquals(7.toByte(), adapter.getOutputBuffer(output)!!.get(0))
        // false releases the buffer without rendering it.
        adapter.releaseOutputRender(output, false)
        adapter.release()
    }

    @Test
    fun dashTemplate() {
        // Literal pieces surround each identifier; its kind picks the buildUri argument and the
        // format string shapes it.
        val template = PlatformBridge(arrayListOf("s-", "-", "-", "-", ".m4s"), arrayListOf(1, 2, 4, 3), arrayListOf("", "%05d", "%d", "%d"), 42)
        // Traced: "s-" + rep + "-" + 7 formatted %05d as 00007 + "-" + 9000 for kind 4 + "-" +
        // 128000 for kind 3 + ".m4s".
        assertEquals("s-rep-00007-9000-128000.m4s", template.buildUri("rep", 7, 9000, 128000))
    }

    /**
     * Records each callback in arrival order so the test can check both order and payload.
     */
    private class Observer : StreamListener {
        val events = mutableListOf<Any?>()
        override fun onMessagesAvailable(producer: MessageProducer) { events.add(producer) }
        override fun onClose(status: Status, progress: RpcProgress, trailers: Metadata) { events.add(status) }
        override fun onReady() { events.add("ready") }
        override fun onHeaders(headers: Metadata) { events.add(headers) }
    }

    @Test
    fun streamListenerEvents() {
        val observer = Observer()
        // A deadline one nanosecond in the past, so the call counts as expired when it closes.
        val expired = StreamHolder.Deadline(System.nanoTime() - 1)
        // The executor runs each callback inline, so events reach the observer before the
        // assertions.
        val call = StreamHolder({ it.run() }, MethodType.BIDI_STREAMING, expired, StreamHolder.Stream("127.0.0.1"), observer)
        val listener = PlatformBridge(43, call, observer, true)
        val producer = MessageProducer { null }
        listener.onMessagesAvailable(producer)
        listener.onReady()
        listener.onClose(Status.CANCELLED, RpcProgress.PROCESSED, Metadata())
        // Messages and readiness pass through to the observer unchanged.
        assertEquals(listOf(producer, "ready"), observer.events.take(2))
        val status = observer.events[2] as Status
        // A CANCELLED close on an expired call gets a description naming the deadline and the
        // stream's remote address.
        assertEquals("ClientCall was cancelled at or after deadline. [remote_addr=127.0.0.1]", status.description)
        val unary = StreamHolder({ it.run() }, MethodType.UNARY, null, null, observer)
        // Without a deadline, the CANCELLED code reaches the observer as is.
        PlatformBridge(43, unary, observer, true).onClose(Status.CANCELLED, RpcProgress.PROCESSED, Metadata())
        assertEquals(Status.Code.CANCELLED, (observer.events.last() as Status).code)
    }

    @Test
    fun subchannelArgs() {
        val args = PlatformBridge(44, null, null)
        // tertiary holds options as an array of key and value pairs.
        args.tertiary = arrayOf<Array<Any?>>()
        val (first, second) = listOf(rpc.OptionValue(), rpc.OptionValue())
        args.putOption(first)
        args.putOption(second)
        // Putting an option whose key is already present replaces its value instead of adding a
        // pair.
        assertEquals(listOf(rpc.RpcOptions.OPTION_KEY, second), (args.tertiary as Array<Array<Any?>>).single().toList())
        val addresses = mutableListOf("a")
        args.setAddresses(addresses)
        addresses.add("b")
        // setAddresses keeps a copy, so adding "b" to the caller's list afterwards is not seen.
        assertEquals(listOf("a"), args.primary)
        // An empty address list is rejected with IllegalArgumentException.
        assertTrue(runCatching { args.setAddresses(emptyList<Any>()) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun optionalMethod() {
        // The method is found only when its return type matches the configured one: int matches
        // String.length, while String does not, giving null.
        assertEquals("length", PlatformBridge(Int::class.javaPrimitiveType, "length", null, 45).resolveMethod(String::class.java)!!.name)
        assertNull(PlatformBridge(String::class.java, "length", null, 45).resolveMethod(String::class.java))
        val socket = javax.net.ssl.SSLSocketFactory.getDefault().createSocket() as javax.net.ssl.SSLSocket
        // With no return type set, any public method of that name is invoked, here returning the
        // socket's client mode.
        assertEquals(true, PlatformBridge(null, "getUseClientMode", null, 45).invokeOrThrow(socket))
        // A method that cannot be found makes invokeOrThrow throw AssertionError.
        assertTrue(runCatching { PlatformBridge(null, "missing", null, 45).invokeOrThrow(socket) }.exceptionOrNull() is AssertionError)
    }

    @Test
    fun keyboardRedispatchesUnhandled() {
        val messenger = DartExecutor()
        // Every message sent to Dart gets a null reply, meaning the framework did not handle the
        // key.
        messenger.setDartSide { _, _, reply -> reply.reply(null) }
        val textInput = io.flutter.plugin.editing.h_2(context.getSystemService(InputMethodManager::class.java))
        lateinit var manager: PlatformBridge
        val handled = mutableListOf<Boolean>()
        val view = object : FlutterViewHost(context, messenger, textInput) {
            // Routes the view's key dispatch through the manager and records each result.
            override fun dispatchKeyEvent(event: KeyEvent) = manager.handleKeyEvent(event).also { handled.add(it) }
        }
        manager = PlatformBridge(view)
        assertTrue(view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))
        // The null reply arrives synchronously, so the redispatched event re-enters
        // dispatchKeyEvent before the outer call returns: the redispatch is reported unhandled
        // (false) and the original as handled (true).
        assertEquals(listOf(false, true), handled)
    }

    @Test
    fun flowCollector() {
        var collector: Any? = null
        // The upstream captures the collector it receives and reports suspension.
        val upstream = flows.DataFlow { c, _ -> collector = c; kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED }
        val input = object : flowstate.CollectorInput {}
        val state = object : flowops.CollectorState {}
        val flow = PlatformBridge(upstream, input, state, 46)
        val downstream = kotlinx.coroutines.flow.FlowCollector<Any?> {}
        // collectFlow passes upstream's suspension marker straight back to its caller.
        assertTrue(flow.collectFlow(downstream, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED)
        // The downstream reaches the upstream wrapped in a ForwardingCollector.
        assertEquals(downstream, (collector as flowops.ForwardingCollector).downstream)
        // When the upstream finishes without suspending, collectFlow returns Unit.
        assertEquals(Unit, PlatformBridge(flows.DataFlow { _, _ -> null }, input, state, 46).collectFlow(downstream, kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) {}))
    }

    @Test
    fun tintTypedArrayAndFonts() {
        val set = org.robolectric.Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@android:drawable/ic_delete")
            .addAttribute(android.R.attr.textColor, "@android:color/white").build()
        // Indices follow the attribute array order: 0 is textColor and 1 is src.
        val array = PlatformBridge.obtainStyledAttributes(context, set, intArrayOf(android.R.attr.textColor, android.R.attr.src), 0)
        // White resolves to the ARGB value 0xFFFFFFFF, which is -1 as an int.
        assertEquals(-1, array.getColorStateList(0)!!.defaultColor)
        assertNotNull(array.resolveDrawable(1))
        val loaded = mutableListOf<Any>()
        val callback = object : layoutsupport.FontCallback {
            override fun onFontRetrieved(typeface: android.graphics.Typeface) { loaded.add(typeface) }
            override fun onFailed() { loaded.add("failed") }
        }
        val font = array.loadFont(1, 0, callback)
        // A repeated load of the same index returns the same Typeface object.
        assertSame(font, array.loadFont(1, 0, callback))
        shadowOf(Looper.getMainLooper()).idle()
        // Each load posts onFontRetrieved to the main looper, so both calls are delivered only
        // after idling it.
        assertEquals(listOf(font, font), loaded)
    }
}
