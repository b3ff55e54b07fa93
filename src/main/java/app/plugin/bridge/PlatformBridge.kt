/*
 * Implements one class that takes on many unrelated roles, chosen by the integer kind each
 * constructor sets, with three untyped fields holding the state for that role. Each role's methods
 * cast primary, secondary and tertiary back to the types its constructor stored, so a method
 * called on an instance of another kind throws a ClassCastException or reads unrelated state.
 * Roles shown include a MediaCodec adapter, a recorder's video encoder listener, gRPC call
 * listener callbacks that queue work on an executor, an in-memory document reference tracker, a
 * subtitle cue list, a key event dispatcher, Flutter method-channel handlers for players and
 * background messaging, a URL launcher, styled-attribute and font lookup, and reflective calls on
 * SSL sockets. Several roles keep lifecycle state in these fields, such as the tracker's candidate
 * set that init creates and commitTransaction drops, so the order of calls within a role matters.
 */
package app.plugin.bridge

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.provider.Browser
import android.text.InputType
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.lifecycle.O_2
import androidx.lifecycle.S_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.X_2
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelper
import asynccheck.AsyncCallback
import asynccheck.StateChecks
import audioconfig.AudioConfigHelper
import audioproc.PitchSpeedProcessor
import audioproc.SoundFormat
import audioproc.SoundProcessor
import audiosettings.AudioSettingsFactory
import bgmessaging.ArgsMap
import bgmessaging.BackgroundStart
import bgmessaging.Latch
import bindings.BindingEntry
import bindings.BindingSpec
import builders.SettingsBuilder
import camerautil.CancelledStateException
import camerautil.Checks
import camerautil.Config
import captions.Cue
import channel.MethodChannel as MessageChannel
import io.flutter.plugin.common.BinaryMessenger
import channel.MethodCall as MethodCallLike
import channel.MethodCallHandler as MethodHandler
import channel.Result as ResultLike
import clocks.FileHolder
import codec.CodecAdapter
import codec.FrameListenerAdapter
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.ListenableFuture
import common.Holder
import common.ResponseCallback
import app.holder.RpcChannel
import compat.ContextCompat
import decoding.CryptoHolder
import documents.DocKey
import embedding.EmbedderResponder
import embedding.FlutterViewHost
import android.app.Activity as HostActivity
import embedding.KeyResponder
import embedding.ViewDelegate
import encoder.ChannelResponder
import encoder.EncodeError
import encoder.EncodedChunk
import encoder.EncoderListener
import events.EventStore
import extractor.OutputSink
import extractor.SampleOutput
import extras.EmptyExtras
import extras.Extras
import extras.MutableExtras
import flowops.CollectorState
import flowops.ForwardingCollector
import flows.DataFlow
import flowstate.CollectorInput
import fontres.XmlSource
import formats.FormatBuilder
import formats.MimeTypes
import formats.TrackFormat
import framelisteners.OnFrameRenderedListener
import app.async.Futures
import futures.FutureListener
import injection.InstanceProvider
import javax.inject.Provider
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.urllauncher.WebViewActivity
import keyboard.KeyboardChannel
import keys.KeyBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector
import layoutsupport.Bucket
import layoutsupport.FontCallback
import loaders.Engine
import logging.LogHelper
import logs.Logger
import mediautil.Assertions
import mediautil.ByteArrayReader
import mediautil.TimeAdjuster
import mediautil.Util
import messaging.HashMapHelper
import messagingcore.PigeonChannel
import messagingcore.RemoteMessage
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import output.OutputConfig
import payload.SectionReader
import persistence.Comparator2
import persistence.DocumentRef
import persistence.MemoryStore
import persistence.MutationQueue
import persistence.ReferenceTracker
import persistence.SqlArgs
import app.dispatch4.TargetState
import players.PlayerHolder
import profiles.AudioProfile
import profiles.Format
import profiles.VideoProfile
import profiles.FormatGroup
import profiles.SupportedHolder
import providers.CachedProvider
import quirkfilter.ConfigMatcher
import recorder.AudioSpec
import recorder.EncoderTask
import recorder.Recorder
import recorder.RecordingRecord
import recorder.Texts
import recycler.ViewHolder
import replies.KeyEventChannel
import result.MethodResult as ReplyLike
import routing.RouteConfig
import routing.RouteTarget
import io.grpc.MethodDescriptor.MethodType
import io.grpc.Metadata
import io.grpc.Status
import rpc.OptionValue
import rpc.RpcOptions
import rpccall.CloseTask
import rpccall.HeaderTask
import rpccall.MessageProducer
import rpccall.ReadyTask
import rpccall.RpcProgress
import rpccall.StreamHolder
import rpccall.StreamListener
import scheduling.CursorConsumer
import scheduling.CursorMapper
import scheduling.Scheduler
import silence.SilenceSkipper
import sortedsets.SortedIterator
import strings.Concat
import subtitles.SubtitleSource
import app.dispatch2.Log2
import tracing.TaskTag
import trackids.TrackIds
import transport.TransportCore
import typefaces.FontLoader
import uploads.JobDispatcher
import uploads.SchedulerConfig
import uploads.Uploader
import uploads.WorkInitializer
import urllauncher.Cls
import urllauncher.CustomTabsBuilder
import urllauncher.IntentResolver
import app.util.NoActivityException
import app.util.BooleanHolder
import app.util.UrlLauncherHandler
import app.util.WebViewSettings
import webvtt.CueHolder
import workscheduling.WorkScheduler
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.SSLSocket

// One shared implementation; [kind] selects which role an instance plays.
class PlatformBridge : ReferenceTracker, MethodHandler, FutureListener, DataFlow, StreamListener, Provider<Any?>,
    EncoderListener, SupportedHolder, AsyncCallback, SubtitleSource, SectionReader, CodecAdapter {
    /**
     * toString, get and onMethodCall branch on this value; the other methods do not check it and
     * rely on being called on an instance of the matching kind.
     */
    @JvmField
    var kind: Int = 0

    /**
     * First role slot, for example the MediaCodec for kind 29, the Context for the player registry
     * (kind 13), the ViewModelStore for kind 20, the cue list for kind 22 and the responder array
     * for kind 24.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second role slot, for example the start and end time array for kind 22, the quirk Config for
     * kind 19, the redispatched-event set for kind 24 and the MemoryStore for kind 1. Some methods
     * reset it to null when their role ends, such as release and clearStorage.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third role slot, for example the player map for kind 13, the per-group result cache for kind
     * 19, the sorted time array for kind 22 and the reference tracker's candidate key set, which
     * init creates and commitTransaction sets back to null.
     */
    @JvmField
    var tertiary: Any? = null

    constructor(kind: Int) { this.kind = kind }
    /**
     * Generic constructor that fills only the first two slots; obtainStyledAttributes uses it with
     * kind 28, a Context and a TypedArray.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }
    constructor(kind: Int, tertiary: Any?, primary: Any?, withFlag: Boolean) {
        this.kind = kind
        this.tertiary = tertiary
        this.primary = primary
    }
    /**
     * Generic constructor that fills all three slots in the order given and leaves the role to the
     * kind argument.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 8 stores the context with an IntentResolver for canLaunchUrl. Any other kind loads the
     * sign-in storage, its saved account and the saved sign-in options for the default account.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                val resolver = IntentResolver(context, 0)
                primary = context
                secondary = resolver
            }
            else -> {
                val storage = StorageHolder.getInstance(context)
                primary = storage
                secondary = storage.savedAccount()
                // Options are looked up only when a default account id is stored; the key combines
                // the options name with that id, and a missing entry leaves the options null.
                val accountId = storage.read("defaultGoogleSignInAccount")
                val options: GoogleSignInOptions?
                if (!TextUtils.isEmpty(accountId)) {
                    val optionsJson = storage.read(StorageHolder.key("googleSignInOptions", accountId))
                    if (optionsJson != null) {
                        // A JSONException is not passed on; it leaves the options null, as if none
                        // were saved.
                        options = try {
                            GoogleSignInOptions.m(optionsJson)
                        } catch (e: JSONException) {
                            null
                        }
                    } else {
                        options = null
                    }
                } else {
                    options = null
                }
                tertiary = options
            }
        }
    }

    /**
     * Player registry (kind 13): the map in tertiary is filled by the init call and emptied by the
     * dispose calls in onMethodCall.
     */
    constructor(context: Context, messenger: BinaryMessenger) {
        kind = 13
        tertiary = HashMap<String, PlayerHolder>()
        primary = context
        secondary = messenger
    }

    /**
     * Binding registry (kind 5): primary maps each built key to its BindingEntry, and secondary is
     * the channel used to create each entry's source.
     */
    constructor(registry: RpcChannel) {
        kind = 5
        primary = HashMap<String, BindingEntry>()
        secondary = registry
    }

    /**
     * Reference tracker (kind 1) over the given MemoryStore; the candidate key set in tertiary
     * stays null until init is called.
     */
    constructor(store: MemoryStore) {
        kind = 1
        secondary = store
    }

    /**
     * Cue list (kind 22): for n cues, secondary holds 2n times with cue i's start at index 2i and
     * its end at 2i+1, and tertiary holds the same times sorted. For example, cues [0,5] and [2,3]
     * give secondary [0,5,2,3] and tertiary [0,2,3,5].
     */
    constructor(cueInfos: ArrayList<*>) {
        kind = 22
        primary = Collections.unmodifiableList(ArrayList(cueInfos))
        secondary = LongArray(cueInfos.size * 2)
        for (i in 0 until cueInfos.size) {
            // Every element must be a CueHolder or the cast throws. The list in primary is an
            // unmodifiable copy, so later changes to the argument do not reach it.
            val cueInfo = cueInfos[i] as CueHolder
            val offset = i * 2
            val times = secondary as LongArray
            times[offset] = cueInfo.startTime
            times[offset + 1] = cueInfo.endTime
        }
        val times = secondary as LongArray
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Background-messaging handler (kind 3); the flag stays false until the initialized call
     * arrives in onMethodCall.
     */
    constructor() {
        kind = 3
        primary = AtomicBoolean(false)
    }

    /**
     * ViewModel provider (kind 20); the extras in tertiary serve as the base for the extras of
     * each creation in getViewModel.
     */
    constructor(store: ViewModelStore, factory: X_2, defaultExtras: Extras) {
        kind = 20
        primary = store
        secondary = factory
        tertiary = defaultExtras
    }

    /**
     * Uses the empty extras when none are given.
     */
    constructor(store: ViewModelStore, factory: X_2) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Quality filter (kind 19) in front of another SupportedHolder; results per group are cached
     * in tertiary, null results included.
     */
    constructor(provider: SupportedHolder, quirks: Config) {
        kind = 19
        tertiary = HashMap<Int, Format?>()
        primary = provider
        secondary = quirks
    }

    /**
     * Single-track reader (kind 23); the format starts with only the normalized MIME type and
     * gains a subsample offset in consume.
     */
    constructor(mimeType: String) {
        kind = 23
        val builder = FormatBuilder()
        builder.sampleMimeType = MimeTypes.normalize(mimeType)
        primary = TrackFormat(builder)
    }

    /**
     * RecyclerView child helper (kind 27); tertiary starts as an empty list of views whose size
     * toString reports.
     */
    constructor(callback: ViewHolder) {
        kind = 27
        primary = callback
        secondary = Bucket(8)
        tertiary = ArrayList<View>()
    }

    /**
     * Below API 21 the input and output buffer arrays are fetched once here, because on those
     * versions getInputBuffer and getOutputBuffer index into these arrays instead of asking the
     * codec.
     */
    constructor(codec: MediaCodec) {
        kind = 29
        primary = codec
        if (Util.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            secondary = codec.inputBuffers
            tertiary = codec.outputBuffers
        }
    }

    /**
     * Key dispatcher (kind 24): both responders use the view's messenger and are offered events in
     * array order, and the redispatched set starts empty.
     */
    constructor(viewDelegate: ViewDelegate) {
        kind = 24
        secondary = HashSet<KeyEvent>()
        tertiary = viewDelegate
        val view = viewDelegate as FlutterViewHost
        primary = arrayOf<KeyResponder>(
            EmbedderResponder(view.binaryMessenger),
            ChannelResponder(KeyEventChannel(view.binaryMessenger)),
        )
        // Registering as the keyboard channel's handler makes this instance receive that channel's
        // calls from construction on.
        KeyboardChannel(view.binaryMessenger).handler = this
    }

    /**
     * Audio processor chain (kind 25). The pitch and speed processor is reset to speed and pitch
     * 1.0, every format NOT_SET, empty buffers and a pending output sample rate of -1.
     */
    constructor(processors: Array<SoundProcessor>) {
        kind = 25
        val silenceSkipper = SilenceSkipper()
        val sonic = PitchSpeedProcessor()
        sonic.speed = 1.0f
        sonic.pitch = 1.0f
        val notSet = SoundFormat.NOT_SET
        sonic.pendingInputFormat = notSet
        sonic.pendingOutputFormat = notSet
        sonic.inputFormat = notSet
        sonic.outputFormat = notSet
        val emptyBuffer = SoundProcessor.EMPTY_BUFFER
        sonic.buffer = emptyBuffer
        sonic.shortBuffer = emptyBuffer.asShortBuffer()
        sonic.outputBuffer = emptyBuffer
        sonic.pendingOutputSampleRate = -1
        // The chain holds the given processors in order, then the silence skipper, then the pitch
        // and speed processor. With 3 processors it has 5 slots, the skipper at index 3 and the
        // other at 4. Both are also kept in secondary and tertiary for direct access.
        val chain = arrayOfNulls<SoundProcessor>(processors.size + 2)
        primary = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        secondary = silenceSkipper
        tertiary = sonic
        chain[processors.size] = silenceSkipper
        chain[processors.size + 1] = sonic
    }

    /**
     * Encoder listener (kind 17) for one recording: onEncodeStop or onEncodeError finishes the
     * completer in primary, and the record is passed on when the muxer starts.
     */
    constructor(recorder: Recorder, completer: Completer<Any?>, record: RecordingRecord) {
        kind = 17
        tertiary = recorder
        primary = completer
        secondary = record
    }

    /**
     * Only kind 27 has its own text: the bucket's text plus the number of hidden views.
     */
    override fun toString(): String = when (kind) {
        27 -> (secondary as Bucket).toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
        else -> super.toString()
    }

    /**
     * Provider role: kinds 15 and 18 build a TransportCore or a JobDispatcher from three providers
     * each. Any other kind resolves audio settings from an AudioSpec, an AudioProfile and an
     * optional Rational.
     */
    override fun get(): Any? {
        when (kind) {
            15 -> {
                // The first two arguments are new objects on each call, while the other three come
                // from the stored providers, so each call builds a new TransportCore.
                val wallClock = AppHelper(23)
                val uptimeClock = FileHolder(23)
                val scheduler = (primary as SettingsBuilder).get() as WorkScheduler
                val uploader = (secondary as appcompat.LazyValue).get() as Uploader
                val initializer = (tertiary as PigeonChannel).get() as WorkInitializer
                return TransportCore(wallClock, uptimeClock, scheduler, uploader, initializer)
            }
            18 -> {
                val context = (primary as InstanceProvider).value as Context
                val eventStore = (secondary as CachedProvider).get() as EventStore
                val config = (tertiary as TaskTag).get() as SchedulerConfig
                return JobDispatcher(context, eventStore, config)
            }
            else -> {
                // Audio source and format come only from the spec, while channel count and sample
                // rates combine the spec with the profile.
                val audioSpec = primary as AudioSpec
                val audioSource = AudioConfigHelper.resolveAudioSource(audioSpec)
                val audioFormat = AudioConfigHelper.resolveAudioFormat(audioSpec)
                val profile = secondary as AudioProfile
                var channelCount = profile.channels
                val specChannelCount = audioSpec.channelCount
                // A spec channel count of -1 defers to the profile, and any other value wins. For
                // example, a profile with 2 channels and a spec of 1 resolves to 1, while a spec
                // of -1 resolves to 2.
                if (specChannelCount == -1) {
                    LogHelper.debug("AudioSrcAdPrflRslvr", "Resolved AUDIO channel count from AudioProfile: $channelCount")
                } else {
                    LogHelper.debug(
                        "AudioSrcAdPrflRslvr",
                        "Media spec AUDIO channel count overrides AudioProfile [AudioProfile channel count: " +
                            channelCount + ", Resolved Channel Count: " + specChannelCount + "]",
                    )
                    channelCount = specChannelCount
                }
                val rational = tertiary as Rational?
                val sampleRateRange = audioSpec.sampleRateRange
                val profileSampleRate = profile.sampleRate
                // The resolved channel count and format feed the rate selection, which returns
                // separate capture and encode rates that may differ from the profile's rate.
                val sampleRates = AudioConfigHelper.selectSampleRates(
                    sampleRateRange, profileSampleRate, channelCount, audioFormat, rational,
                )
                val captureRate = sampleRates.captureRate
                val encodeRate = sampleRates.encodeRate
                LogHelper.debug(
                    "AudioSrcAdPrflRslvr",
                    "Using resolved AUDIO sample rate or nearest supported from AudioProfile: Capture sample rate: " +
                        captureRate + "Hz. Encode sample rate: " + encodeRate + "Hz. [AudioProfile sample rate: " +
                        profileSampleRate + "Hz]",
                )
                val builder = AudioSettingsFactory.builder()
                builder.audioSource = audioSource
                builder.audioFormat = audioFormat
                builder.channelCount = channelCount
                builder.captureSampleRate = captureRate
                builder.encodeSampleRate = encodeRate
                return builder.build()
            }
        }
    }

    /**
     * Starts a reference-tracking transaction with an empty candidate set. The tracking methods
     * below need this to have run, and commitTransaction sets the set back to null.
     */
    override fun init() {
        tertiary = HashSet<DocKey>()
    }

    companion object {
        @JvmField
        var instance: PlatformBridge? = null

        /**
         * Lazily creates one shared kind-0 instance under a lock on the class. It keeps the
         * application context, not the caller's, and later calls return the same instance whatever
         * context they pass.
         */
        @JvmStatic fun getInstance(context: Context): PlatformBridge {
            val applicationContext = context.applicationContext
            synchronized(PlatformBridge::class.java) {
                var bridge = instance
                if (bridge == null) {
                    bridge = PlatformBridge(applicationContext, 0)
                    instance = bridge
                }
                return bridge
            }
        }

        /**
         * Each key must be a String and each value a String or null, since both are cast; an empty
         * map gives an empty Bundle.
         */
        @JvmStatic fun toBundle(map: Map<*, *>): Bundle {
            val bundle = Bundle()
            for (key in map.keys as Set<String>) {
                bundle.putString(key, map[key] as String?)
            }
            return bundle
        }

        // Walks up to the first public class and returns the method only if it is public too.
        @JvmStatic fun findPublicMethod(cls: Class<*>?, name: String?, paramTypes: Array<Class<*>?>?): Method? {
            var method: Method? = null
            if (cls != null) {
                val mods: Int
                try {
                    // A non-public class is skipped in favour of its superclass, and reaching a
                    // null class yields null.
                    if ((cls.modifiers and Modifier.PUBLIC) == 0) {
                        return findPublicMethod(cls.superclass, name, paramTypes)
                    }
                    // A null parameter array means no parameters, and getMethod also finds public
                    // methods that the class inherits. On NoSuchMethodException, method is still
                    // null, so null is returned.
                    method = cls.getMethod(name, *(paramTypes ?: emptyArray()))
                    mods = method.modifiers
                } catch (e: NoSuchMethodException) {
                    return method
                }
                if ((mods and Modifier.PUBLIC) != 0) {
                    return method
                }
            }
            return null
        }

        /**
         * The returned instance holds the TypedArray, so the caller must call recycleAttributes
         * once done reading it.
         */
        @JvmStatic fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyle: Int): PlatformBridge {
            return PlatformBridge(28, context, context.obtainStyledAttributes(set, attrs, defStyle, 0))
        }

        /**
         * Registers a handler on each of five url_launcher API channels, each built with a
         * different index from 0 to 4. A null api clears all five handlers.
         */
        @JvmStatic fun setUp(binaryMessenger: BinaryMessenger, api: PlatformBridge?) {
            var channel = PigeonChannel(
                29, binaryMessenger,
                Cls.instance, null,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl",
            )
            if (api != null) {
                channel.setHandler(UrlLauncherHandler(api, 0))
            } else {
                channel.setHandler(null)
            }
            channel = PigeonChannel(
                29, binaryMessenger,
                Cls.instance, null,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl",
            )
            if (api != null) {
                channel.setHandler(UrlLauncherHandler(api, 1))
            } else {
                channel.setHandler(null)
            }
            channel = PigeonChannel(
                29, binaryMessenger,
                Cls.instance, null,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp",
            )
            if (api != null) {
                channel.setHandler(UrlLauncherHandler(api, 2))
            } else {
                channel.setHandler(null)
            }
            channel = PigeonChannel(
                29, binaryMessenger,
                Cls.instance, null,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs",
            )
            if (api != null) {
                channel.setHandler(UrlLauncherHandler(api, 3))
            } else {
                channel.setHandler(null)
            }
            channel = PigeonChannel(
                29, binaryMessenger,
                Cls.instance, null,
                "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView",
            )
            if (api != null) {
                channel.setHandler(UrlLauncherHandler(api, 4))
            } else {
                channel.setHandler(null)
            }
        }
    }

    /**
     * Fails the recording's completer with the encoder error.
     */
    override fun onEncodeError(error: EncodeError) {
        (primary as Completer<*>).setException(error)
    }

    /**
     * Completes the recording's completer with null when encoding stops.
     */
    override fun onEncodeStop() {
        (primary as Completer<Any?>).set(null)
    }

    /**
     * Routes each encoded video chunk: once the muxer exists the chunk is written at once, and
     * before that it is cached, dropped or used to start the muxer. Each path either closes the
     * chunk or hands it to the recorder as the pending keyframe.
     */
    override fun onEncodedData(data: EncodedChunk) {
        val recorder = tertiary as Recorder
        val muxer: MediaMuxer? = recorder.muxer
        val record = secondary as RecordingRecord
        // Before the muxer starts, at most one keyframe is held: any cached one is closed and
        // cleared as soon as new data arrives.
        if (muxer == null) {
            if (!recorder.stopping) {
                val cached = recorder.pendingKeyframe
                val replacedCache: Boolean
                if (cached != null) {
                    cached.close()
                    recorder.pendingKeyframe = null
                    replacedCache = true
                } else {
                    replacedCache = false
                }
                // A keyframe becomes the cached one. If audio is enabled and no audio has arrived
                // yet, the muxer waits; otherwise it starts at once with this recording's record.
                if (data.isKeyFrame()) {
                    recorder.pendingKeyframe = data
                    if (recorder.isAudioEnabled() && recorder.pendingAudio.isEmpty()) {
                        if (replacedCache) {
                            LogHelper.debug("Recorder", "Replaced cached video keyframe with newer keyframe.")
                            return
                        }
                        LogHelper.debug(
                            "Recorder",
                            "Cached video keyframe while we wait for first audio sample before starting muxer.",
                        )
                        return
                    }
                    LogHelper.debug("Recorder", "Received video keyframe. Starting muxer...")
                    recorder.setupAndStartMuxer(record)
                    return
                }
                // A non-keyframe is dropped, and any keyframe it displaced is gone too, so the
                // muxer can only start on a later keyframe. The video encoder is then sent a task
                // with code 4 on its own executor.
                if (replacedCache) {
                    LogHelper.debug(
                        "Recorder",
                        "Dropped cached keyframe since we have new video data and have not yet received audio data.",
                    )
                }
                LogHelper.debug("Recorder", "Dropped video data since muxer has not yet started and data is not a keyframe.")
                val encoder = recorder.videoEncoder
                encoder.executor.execute(EncoderTask(encoder, 4))
                data.close()
                return
            }
            // While the recording is stopping, every chunk is closed without being written or
            // cached.
            LogHelper.debug("Recorder", "Drop video data since recording is stopping.")
            data.close()
            return
        }
        // The chunk is closed after writing either way; if closing fails after a write error, that
        // failure is attached to the write error as suppressed.
        try {
            recorder.writeVideoData(data, record)
        } catch (e: Throwable) {
            try {
                data.close()
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        data.close()
    }

    override fun setListener(config: OutputConfig) {
        (tertiary as Recorder).videoOutputConfig = config
    }

    /**
     * These listener methods do no stream work on the caller's thread. Each calls Log2.begin,
     * queues a task on the stream holder's executor and runs the same closing step on both exit
     * paths. A closing failure during an exception is added to it as suppressed.
     */
    override fun onMessagesAvailable(producer: MessageProducer) {
        val streamHolder = tertiary as StreamHolder
        Log2.begin()
        try {
            Log2.attachTag()
            Log2.linkIn()
            streamHolder.executor.execute(HeaderTask(this, producer))
        } catch (primaryError: Throwable) {
            try {
                Log2.impl.javaClass
            } catch (suppressed: Throwable) {
                primaryError.addSuppressed(suppressed)
            }
            throw primaryError
        }
        Log2.impl.javaClass
    }

    /**
     * The close goes through deliverClose, which may replace the status before queuing the close
     * task.
     */
    override fun onClose(status: Status, progress: RpcProgress, trailers: Metadata) {
        Log2.begin()
        try {
            Log2.attachTag()
            deliverClose(status, trailers)
        } catch (primaryError: Throwable) {
            try {
                Log2.impl.javaClass
            } catch (suppressed: Throwable) {
                primaryError.addSuppressed(suppressed)
            }
            throw primaryError
        }
        Log2.impl.javaClass
    }

    override fun onReady() {
        val streamHolder = tertiary as StreamHolder
        val type = streamHolder.method.type as MethodType
        // Readiness is forwarded only for client-streaming, bidirectional and unknown method
        // types; unary and server-streaming calls ignore it.
        if (type != MethodType.UNARY && type != MethodType.SERVER_STREAMING) {
            Log2.begin()
            try {
                Log2.attachTag()
                Log2.linkIn()
                streamHolder.executor.execute(ReadyTask(this))
            } catch (primaryError: Throwable) {
                try {
                    Log2.impl.javaClass
                } catch (suppressed: Throwable) {
                    primaryError.addSuppressed(suppressed)
                }
                throw primaryError
            }
            Log2.impl.javaClass
        }
    }

    /**
     * Headers are wrapped in a HeaderTask, the same task class that onMessagesAvailable uses for a
     * producer.
     */
    override fun onHeaders(headers: Metadata) {
        val streamHolder = tertiary as StreamHolder
        Log2.begin()
        try {
            Log2.attachTag()
            Log2.linkIn()
            streamHolder.executor.execute(HeaderTask(this, headers))
        } catch (primaryError: Throwable) {
            try {
                Log2.impl.javaClass
            } catch (suppressed: Throwable) {
                primaryError.addSuppressed(suppressed)
            }
            throw primaryError
        }
        Log2.impl.javaClass
    }

    // A call cancelled at or after its deadline is reported as a deadline failure.
    fun deliverClose(status: Status, trailers: Metadata) {
        var closeStatus = status
        var closeTrailers = trailers
        val streamHolder = tertiary as StreamHolder
        val deadline = streamHolder.callOptions.deadline
        streamHolder.context.javaClass
        // Only a CANCELLED status with an expired deadline is rewritten: the insight gathered from
        // the stream goes into the description, and the original trailers are replaced by an empty
        // Metadata. Every other status and its trailers pass through unchanged.
        if (closeStatus.code == Status.Code.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = Holder(21)
            streamHolder.stream.appendInsight(insight)
            closeStatus = Status.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. $insight")
            closeTrailers = Metadata()
        }
        Log2.linkIn()
        val task = CloseTask(this, closeStatus, closeTrailers)
        streamHolder.executor.execute(task)
    }

    /**
     * Kind 3 answers only the background-initialized call; every other kind is treated as the
     * player registry.
     */
    override fun onMethodCall(call: MethodCallLike, result: ResultLike) {
        when (kind) {
            3 -> {
                // The flag is set first, and then, under the queue's lock, every message queued so
                // far goes to handleBackgroundMessage with no latch before the queue is emptied.
                if (call.method == "MessagingBackground#initialized") {
                    (primary as AtomicBoolean).set(true)
                    Log.i("FLTFireMsgService", "FlutterFirebaseMessagingBackgroundService started!")
                    val queue = FlutterFirebaseMessagingBackgroundService.w
                    synchronized(queue) {
                        for (msg in queue) {
                            FlutterFirebaseMessagingBackgroundService.x.handleBackgroundMessage(msg, null)
                        }
                        FlutterFirebaseMessagingBackgroundService.w.clear()
                    }
                    (result as ReplyLike).success(true)
                } else {
                    (result as ReplyLike).notImplemented()
                }
            }
            else -> {
                // The player map is keyed by the id string from the call. Only init, disposePlayer
                // and disposeAllPlayers are served; any other method gets notImplemented.
                val reply = result as ReplyLike
                val players = tertiary as HashMap<Any?, Any?>
                when (call.method) {
                    "init" -> {
                        // A duplicate id is rejected with an error reply, and the existing player
                        // is kept.
                        val playerId = call.arg("id") as String?
                        if (players.containsKey(playerId)) {
                            reply.error(Texts.join("Platform player ", playerId, " already exists"), null, null)
                            return
                        }
                        // These three arguments may be absent, but useLazyPreparation is cast to a
                        // non-null Boolean and so must be present.
                        val audioEffects = call.arg("androidAudioEffects") as List<*>?
                        val loadConfiguration = call.arg("audioLoadConfiguration") as Map<*, *>?
                        val offloadSchedulingEnabled = call.arg("androidOffloadSchedulingEnabled") as Boolean?
                        val useLazyPreparation = call.arg("useLazyPreparation") as Boolean
                        val player = PlayerHolder(
                            primary as Context,
                            secondary as BinaryMessenger,
                            playerId,
                            loadConfiguration,
                            audioEffects,
                            offloadSchedulingEnabled,
                            useLazyPreparation,
                        )
                        players.put(playerId, player)
                        reply.success(null)
                    }
                    "disposePlayer" -> {
                        // Disposing an unknown id is not an error; the reply is an empty map
                        // either way.
                        val disposeId = call.arg("id") as String?
                        val player = players[disposeId] as PlayerHolder?
                        if (player != null) {
                            player.dispose()
                            players.remove(disposeId)
                        }
                        reply.success(HashMap<String?, Any?>())
                    }
                    "disposeAllPlayers" -> {
                        disposeAllPlayers()
                        reply.success(HashMap<String?, Any?>())
                    }
                    else -> reply.notImplemented()
                }
            }
        }
    }

    /**
     * Disposes the players through a copy of the values and clears the map only after every player
     * has been disposed.
     */
    fun disposeAllPlayers() {
        val players = tertiary as HashMap<*, *>
        for (player in ArrayList(players.values)) {
            (player as PlayerHolder).dispose()
        }
        players.clear()
    }

    /**
     * Track setup for kind 23: keeps the time adjuster, creates a new track id, opens one track of
     * type 5 on the output and sends the initial format before any sample.
     */
    override fun init(adjuster: TimeAdjuster, output: OutputSink, idGenerator: TrackIds) {
        secondary = adjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val trackOutput = output.track(idGenerator.trackId, 5)
        tertiary = trackOutput
        trackOutput.format(primary as TrackFormat)
    }

    /**
     * Writes all remaining bytes as one sample. It must follow init, since the check throws while
     * secondary is null.
     */
    override fun consume(data: ByteArrayReader) {
        Assertions.checkStateNotNull(secondary as TimeAdjuster?)
        val adjuster = secondary as TimeAdjuster
        // When the adjuster holds a last unadjusted timestamp, the sample time is that plus the
        // offset, so 1000 with an offset of 500 gives 1500. When it holds -9223372036854775807,
        // the first-sample timestamp is used instead.
        val sampleTime = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != -9223372036854775807L) lastUnadjusted + adjuster.timestampOffsetUs
            else adjuster.getFirstSampleTimestampUs()
        }
        val offsetTime = synchronized(adjuster) {
            adjuster.timestampOffsetUs
        }
        // If either the sample time or the offset equals -9223372036854775807, nothing is written.
        if (sampleTime != -9223372036854775807L && offsetTime != -9223372036854775807L) {
            val format = primary as TrackFormat
            // The format is sent again only when the offset changes, so samples that share an
            // offset cause one format update.
            if (offsetTime != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetTime
                val updated = TrackFormat(builder)
                primary = updated
                (tertiary as SampleOutput).format(updated)
            }
            val size = data.bytesLeft()
            (tertiary as SampleOutput).sampleData(data, size, 0)
            (tertiary as SampleOutput).sampleMetadata(sampleTime, 1, size, 0, null)
        }
    }

    /**
     * Uses a zero timeout, so it returns at once, with a negative index when no input buffer is
     * free.
     */
    override fun dequeueInputBuffer(): Int = (primary as MediaCodec).dequeueInputBuffer(0L)

    /**
     * On INFO_OUTPUT_BUFFERS_CHANGED, below API 21 the cached output array is refreshed, and the
     * loop retries until any other index or status comes back.
     */
    override fun dequeueOutputBuffer(outInfo: MediaCodec.BufferInfo): Int {
        val codec = primary as MediaCodec
        var index: Int
        while (true) {
            index = codec.dequeueOutputBuffer(outInfo, 0L)
            if (index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) break
            if (Util.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                tertiary = codec.outputBuffers
            }
        }
        return index
    }

    /**
     * Returns the quirk-filtered group, from the cache or newly computed.
     */
    override fun getSupportedFormats(group: Int): Format? = getFilteredProfiles(group)

    /**
     * True only if the wrapped holder has the group and at least one of its video profiles passes
     * the quirk filter.
     */
    override fun hasProfile(group: Int): Boolean {
        if (!(primary as SupportedHolder).hasProfile(group)) {
            return false
        }
        return getFilteredProfiles(group) != null
    }

    // Caches the profiles for a quality after dropping video profiles the quirks rule out.
    fun getFilteredProfiles(group: Int): Format? {
        // A cached null is returned too, because the check uses containsKey rather than the value.
        val cache = tertiary as HashMap<Int, Format?>
        if (cache.containsKey(group)) {
            return cache[group]
        }
        val delegate = primary as SupportedHolder
        val hasProfile = delegate.hasProfile(group)
        var resultGroup: Format? = null
        // Groups the delegate lacks are never cached, so the delegate is asked again on each call
        // for them.
        if (hasProfile) {
            val origGroup = delegate.getSupportedFormats(group)
            if (origGroup != null) {
                val filtered = ArrayList<VideoProfile>()
                for (value in origGroup.videoProfiles() as List<VideoProfile>) {
                    if (ConfigMatcher.matches(value, secondary as Config)) {
                        filtered.add(value)
                    }
                }
                // A group whose video profiles are all rejected yields null rather than an empty
                // group; for example, 3 profiles with none matching caches null. Duration, file
                // format and audio profiles carry over unchanged.
                if (!filtered.isEmpty()) {
                    resultGroup = FormatGroup.create(
                        origGroup.defaultDuration(), origGroup.fileFormat(), origGroup.audioProfiles(), filtered,
                    )
                }
            }
            cache.put(group, resultGroup)
        }
        return resultGroup
    }

    /**
     * Counts event times, two per cue, so 3 cues give 6.
     */
    override fun getLength(): Int = (tertiary as LongArray).size

    /**
     * The index must lie in 0 until getLength; times come from the sorted array, so index 0 is the
     * earliest start or end.
     */
    override fun getPresentationTime(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < (tertiary as LongArray).size)
        return (tertiary as LongArray)[index]
    }

    /**
     * Searches the sorted times, and an index at or past the end of the array becomes -1.
     */
    override fun findSyncSample(positionUs: Long): Int {
        val presentationTimesUs = tertiary as LongArray
        val index = Util.b(presentationTimesUs, positionUs, false)
        return if (index < presentationTimesUs.size) index else -1
    }

    /**
     * The child count and child views come from the RecyclerView held as the ViewHolder's target.
     */
    override fun getChildCount(): Int = ((primary as ViewHolder).target as RecyclerView).childCount

    fun getChildView(index: Int): View? = ((primary as ViewHolder).target as RecyclerView).getChildAt(index)

    /**
     * The cached buffer arrays are dropped first, and the codec is released in a finally block, so
     * it is released even if stop throws.
     */
    override fun release() {
        val codec = primary as MediaCodec
        secondary = null
        tertiary = null
        try {
            val sdk = Util.SDK_INT
            // stop runs before release only on API levels 30 to 32.
            if (sdk >= Build.VERSION_CODES.R && sdk < Build.VERSION_CODES.TIRAMISU) {
                codec.stop()
            }
        } finally {
            codec.release()
        }
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun getOutputFormat(): MediaFormat = (primary as MediaCodec).outputFormat

    /**
     * From API 21 each buffer comes from the codec by index; below that, from the arrays cached at
     * construction.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (primary as MediaCodec).getInputBuffer(index)
        } else {
            (secondary as Array<ByteBuffer?>)[index]
        }
    }

    /**
     * Below API 21, dequeueOutputBuffer may have replaced this array after a buffers-changed
     * status.
     */
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (primary as MediaCodec).getOutputBuffer(index)
        } else {
            (tertiary as Array<ByteBuffer?>)[index]
        }
    }

    /**
     * Copies the outcome of the future in primary into the completer in secondary.
     */
    override fun onSuccess(result: Any?) {
        val surface = result as Surface?
        Futures.propagate(primary as ListenableFuture<*>, secondary as Completer<*>)
    }

    /**
     * A cancellation fails the completer with a CancelledStateException whose message is built
     * from the text in tertiary. Any other failure completes the completer with null instead of
     * failing it.
     */
    override fun onFailure(error: Throwable) {
        val isCancelled = error is CancellationException
        val completer = secondary as Completer<Any?>
        if (isCancelled) {
            StateChecks.check(
                null,
                completer.setException(
                    CancelledStateException(Concat.build(StringBuilder(), tertiary as String?, " cancelled."), error),
                ),
            )
            return
        }
        completer.set(null)
    }

    /**
     * Wraps the downstream collector with the stored input and state, then collects the upstream
     * flow. A suspension marker is returned as is, and any finished result becomes Unit.
     */
    override fun collectFlow(collector: FlowCollector<Any?>, continuation: Continuation<in Unit>): Any? {
        val forwarding = ForwardingCollector(collector, secondary as CollectorInput, tertiary as CollectorState)
        val result = (primary as DataFlow).collectFlow(forwarding, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    /**
     * Always queues from offset 0, so size counts bytes from the start of the buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Encrypted input uses the platform crypto info from the given holder, also from offset 0.
     */
    override fun queueSecureInputBuffer(index: Int, info: CryptoHolder, presentationTimeUs: Long, flags: Int) {
        val cryptoInfo = info.platformInfo
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * There are two release forms: one with a render timestamp in nanoseconds and one with a
     * render flag.
     */
    override fun releaseOutputBuffer(index: Int, timestampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, timestampNs)
    }

    override fun releaseOutputRender(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun setParameters(params: Bundle) {
        (primary as MediaCodec).setParameters(params)
    }

    /**
     * The codec's frame-rendered events reach the listener through an adapter that also holds this
     * instance, and they are delivered on the given handler.
     */
    override fun setFrameListener(listener: OnFrameRenderedListener, executor: Handler) {
        val listenerAdapter = FrameListenerAdapter(this, listener, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(listenerAdapter, executor)
    }

    /**
     * Rejects an empty list and stores an unmodifiable copy, so later changes to the caller's list
     * have no effect.
     */
    fun setAddresses(addresses: List<*>) {
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty")
        primary = Collections.unmodifiableList(ArrayList(addresses))
    }

    /**
     * Removing a reference makes the key a candidate for deletion; commitTransaction decides
     * whether it is really deleted.
     */
    override fun removeReference(key: DocKey) {
        (tertiary as HashSet<DocKey>).add(key)
    }

    override fun removeMutationReference(key: DocKey) {
        (tertiary as HashSet<DocKey>).add(key)
    }

    /**
     * Adding a reference takes the key out of the candidates, so a key removed and then added
     * again in one transaction is not deleted.
     */
    override fun addReference(key: DocKey) {
        (tertiary as HashSet<DocKey>).remove(key)
    }

    override fun setRegistry(registry: RpcChannel) {
        primary = registry
    }

    override fun getSequenceNumber(): Long = -1L

    /**
     * Every key the target referenced becomes a candidate before the target and its references are
     * removed from the target store.
     */
    override fun removeTarget(targetData: TargetState) {
        val store = secondary as MemoryStore
        val targetId = targetData.targetId
        val targetStore = store.targetStore
        val iterator = targetStore.references.referencesForId(targetId).iterator()
        while (true) {
            val sorted = iterator as SortedIterator
            if (!(sorted.inner as Iterator<*>).hasNext()) {
                break
            }
            val key = sorted.next() as DocKey
            val tracker = tertiary as HashSet<DocKey>
            tracker.add(key)
        }
        targetStore.targets.remove(targetData.target)
        targetStore.references.removeReferencesForId(targetData.targetId)
    }

    /**
     * A key that is still tracked leaves the candidates; an untracked key is added to them.
     */
    override fun toggleItem(reference: DocKey) {
        if (isTrackedItem(reference)) {
            val tracker = tertiary as HashSet<DocKey>
            tracker.remove(reference)
        } else {
            removeReference(reference)
        }
    }

    /**
     * At commit time, deletes from the remote documents only the candidates that nothing still
     * references. The set is then nulled, so init must run before the next transaction.
     */
    override fun commitTransaction() {
        val store = secondary as MemoryStore
        val orphaned = ArrayList<DocKey>()
        for (key in tertiary as HashSet<DocKey>) {
            if (!isTrackedItem(key)) {
                orphaned.add(key)
            }
        }
        store.remoteDocuments.removeAll(orphaned)
        tertiary = null
    }

    // A key stays referenced while a target, a pending mutation or a pinned set still holds it.
    fun isTrackedItem(item: DocKey): Boolean {
        val store = secondary as MemoryStore
        if (!store.targetStore.references.contains(item)) {
            val queues = store.mutationQueues.values.iterator()
            var found: Boolean
            do {
                if (!queues.hasNext()) {
                    val current = primary as RpcChannel?
                    return current != null && current.contains(item)
                }
                val nextQueue = queues.next() as MutationQueue
                found = false
                // Each queue is probed for its first entry at or after (item, 0), and the key
                // counts as held only if that entry's key equals the item. The loop stops at the
                // first queue that holds it; if none does, the pinned channel decides, giving
                // false when it is null.
                val probe = DocumentRef(item, 0)
                val batches = nextQueue.batchesByKey.iteratorFrom(probe)
                if ((batches.inner as Iterator<*>).hasNext()) {
                    found = (batches.next() as DocumentRef).key == item
                }
            } while (!found)
        }
        return true
    }

    /**
     * Checks the scheduler first, and does nothing more when no future is pending. Cancelling
     * passes false, so a task that is already running is not interrupted.
     */
    fun cancel() {
        val scheduler = tertiary as Scheduler
        scheduler.verify()
        val future = secondary as ScheduledFuture<*>?
        if (future != null) {
            future.cancel(false)
            cancelTask()
        }
    }

    /**
     * Requires a pending future, clears it and removes this task from the scheduler's delayed
     * tasks; either check failing throws.
     */
    fun cancelTask() {
        Checks.checkState("Caller should have verified scheduledFuture is non-null.", secondary != null)
        secondary = null
        Checks.checkState("Delayed task not found.", (tertiary as Scheduler).delayedTasks.remove(this))
    }

    /**
     * Options are stored as key-value pairs. A pair with the same key is replaced; otherwise the
     * array grows by one, so with 2 pairs and no match a 3-slot array is made and the pair goes at
     * index 2.
     */
    fun putOption(value: OptionValue) {
        val key = RpcOptions.OPTION_KEY
        var index = 0
        while (true) {
            val options = tertiary as Array<Array<Any?>>
            if (index >= options.size) {
                index = -1
                break
            }
            if (key == options[index][0]) {
                break
            }
            index++
        }
        if (index == -1) {
            val options = tertiary as Array<Array<Any?>>
            val grown = Array(options.size + 1) { arrayOfNulls<Any?>(2) }
            System.arraycopy(options, 0, grown, 0, options.size)
            tertiary = grown
            index = grown.size - 1
        }
        (tertiary as Array<Array<Any?>>)[index] = arrayOf<Any?>(key, value)
    }

    /**
     * For each spec, a key and a route config are built together, the config's target is a source
     * bound to the channel in secondary and that key, and the registered route is stored under the
     * key. A repeated key replaces the earlier entry.
     */
    fun registerBindings(specs: List<*>) {
        for (spec in specs as List<BindingSpec>) {
            val holder = Holder(11)
            val key = KeyBuilder.buildKey(spec, holder)
            val source = android.support.v4.media.session.s_2(secondary as RpcChannel, key)
            val config = holder.value as RouteConfig
            config.target = RouteTarget(source)
            val route = (tertiary as RpcChannel).register(config)
            val entry = BindingEntry(route)
            (primary as HashMap<String, BindingEntry>).put(key, entry)
        }
    }

    /**
     * The args replace any earlier ones and make queryCursor use the factory form of the query.
     */
    fun setArgs(vararg args: Any?) {
        tertiary = SqlArgs(args as Array<Any?>, 0)
    }

    /**
     * primary holds literal pieces, one more than there are codes. Code 1 inserts representationId,
     * 2 segmentNumber, 3 bandwidth and 4 time, and any other code adds only its literal. For
     * example, pieces ["seg-", ".m4s"] with code [2] and format "%05d" give "seg-00007.m4s" for 7.
     */
    fun buildUri(representationId: String, segmentNumber: Long, time: Long, bandwidth: Int): String {
        val sb = StringBuilder()
        // The format list needs an entry at each index whose code is 2, 3 or 4; code 1 never reads
        // it.
        for (i in 0 until (secondary as ArrayList<Int>).size) {
            sb.append((primary as ArrayList<String>)[i])
            val codes = secondary as ArrayList<Int>
            if (codes[i] == 1) {
                sb.append(representationId)
            } else {
                val formats = tertiary as ArrayList<String>
                when (codes[i]) {
                    2 -> sb.append(String.format(Locale.US, formats[i], segmentNumber))
                    3 -> sb.append(String.format(Locale.US, formats[i], bandwidth))
                    4 -> sb.append(String.format(Locale.US, formats[i], time))
                }
            }
        }
        sb.append((primary as ArrayList<String>)[(secondary as ArrayList<Int>).size])
        return sb.toString()
    }

    /**
     * Resolves a VIEW intent for the URL against the package manager. No match returns false, and
     * a match to the fallback component also counts as not launchable.
     */
    fun canLaunchUrl(url: String): Boolean? {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        val name: ComponentName? = intent.resolveActivity((secondary as IntentResolver).context.packageManager)
        val shortName = name?.toShortString()
        if (shortName == null) {
            return false
        }
        return "{com.android.fallback/com.android.fallback.Fallback}" != shortName
    }

    /**
     * Maps only the first row, returns null when there are no rows and closes the cursor on every
     * path.
     */
    fun <T : Any?> queryOne(mapper: CursorMapper): T? {
        val cursor = queryCursor()
        var result: T? = null
        try {
            if (cursor.moveToFirst()) {
                result = mapper.map(cursor) as T
            }
        } catch (e: Throwable) {
            try { cursor.close() } catch (suppressed: Throwable) { e.addSuppressed(suppressed) }
            throw e
        }
        cursor.close()
        return result
    }

    /**
     * Returns the number of rows passed to the consumer; an exception from the consumer closes the
     * cursor and is rethrown.
     */
    fun countRows(consumer: CursorConsumer): Int {
        val cursor = queryCursor()
        var rows = 0
        try {
            while (cursor.moveToNext()) {
                rows++
                consumer.accept(cursor)
            }
        } catch (e: Throwable) {
            try { cursor.close() } catch (suppressed: Throwable) { e.addSuppressed(suppressed) }
            throw e
        }
        cursor.close()
        return rows
    }

    /**
     * The SQL comes from secondary and the database from primary. With args set, the query goes
     * through rawQueryWithFactory with an empty edit table; otherwise it is a plain rawQuery with
     * no selection args.
     */
    fun queryCursor(): Cursor {
        val queryArgs = tertiary as SqlArgs?
        val sql = secondary as String
        val db = primary as SQLiteDatabase
        return if (queryArgs != null) {
            db.rawQueryWithFactory(queryArgs, sql, null, "")
        } else {
            db.rawQuery(sql, null)
        }
    }

    /**
     * An existing model under the key is reused only if it is an instance of the requested class;
     * otherwise a new one is created and stored under the key, replacing the old one.
     */
    fun getViewModel(modelClass: Class<*>, key: String): ViewModel {
        val store = primary as ViewModelStore
        val viewModels = store.a
        val existing = viewModels[key] as ViewModel?
        val isInstance = modelClass.isInstance(existing)
        val factory = secondary as X_2
        // A reused model is returned early; only an S_2 factory with a non-null lifecycle triggers
        // the extra call before that.
        if (isInstance) {
            val savedStateFactory = if (factory is S_2) factory else null
            if (savedStateFactory != null) {
                val lifecycle = savedStateFactory.d
                if (lifecycle != null) {
                    val registry = savedStateFactory.e
                    O_2.a(existing, registry, lifecycle)
                }
            }
            return existing as ViewModel
        }
        // The key is added under V_2.b to extras built from the defaults, before the factory is
        // asked.
        val extras = MutableExtras(tertiary as Extras)
        extras.map.put(V_2.b, key)
        // A factory that lacks the extras-taking method throws AbstractMethodError, and then the
        // single-argument form is used.
        val created: ViewModel = try {
            factory.q(modelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.f(modelClass)
        }
        val previous = viewModels.put(key, created) as ViewModel?
        previous?.b()
        return created
    }

    /**
     * Clears the preferences while holding both the storage lock and this instance's monitor, then
     * forgets the cached account and sign-in options.
     */
    @Synchronized
    fun clearStorage() {
        val storage = primary as StorageHolder
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
        secondary = null
        tertiary = null
    }

    /**
     * Returns the cues active at the given time, with the start inclusive and the end exclusive: a
     * cue over [2,5) appears at 2 and at 4 but not at 5.
     */
    override fun buildCues(time: Long): List<Any?> {
        val cuesWithTiming = ArrayList<Any?>()
        val regionOnlyCues = ArrayList<CueHolder>()
        for (i in 0 until (primary as List<*>).size) {
            val times = secondary as LongArray
            if (times[i * 2] <= time && time < times[i * 2 + 1]) {
                val cueHolder = (primary as List<*>)[i] as CueHolder
                val cue = cueHolder.cue
                // A line of -Float.MAX_VALUE marks a cue with no line set. Such cues go to a
                // separate list and get their lines below.
                if (cue.line == -Float.MAX_VALUE) {
                    regionOnlyCues.add(cueHolder)
                } else {
                    cuesWithTiming.add(cue)
                }
            }
        }
        // Cues without a line position are stacked upwards from the bottom.
        Collections.sort(regionOnlyCues, Comparator2(14))
        // After sorting, the i-th such cue gets line -1 - i with line type 1, so three of them get
        // -1, -2 and -3. Every other field is copied.
        for (i in 0 until regionOnlyCues.size) {
            val cue = regionOnlyCues[i].cue
            cuesWithTiming.add(
                Cue(
                    cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, (-1 - i).toFloat(), 1,
                    cue.lineAnchor, cue.position, cue.positionAnchor,
                    cue.textSizeType, cue.textSize, cue.size, cue.bitmapHeight, cue.windowColorSet, cue.windowColor,
                    cue.verticalType, cue.shrinkFactor,
                )
            )
        }
        return cuesWithTiming
    }

    /**
     * A non-null tertiary means an isolate has already started, and the call only logs. Otherwise
     * the start task is posted to the main thread with the loader, handler, shell args and
     * callback handle.
     */
    fun startBackgroundIsolate(callbackHandle: Long, shellArgs: ViewHolder?) {
        if (tertiary != null) {
            Log.e("FLTFireBGExecutor", "Background isolate already started.")
            return
        }
        val loader = android.support.v4.media.session.s_2.b0().b as Engine
        val mainHandler = Handler(Looper.getMainLooper())
        val starter = BackgroundStart(this, loader, mainHandler, shellArgs, callbackHandle, 0)
        mainHandler.post(starter)
    }

    /**
     * Needs a started isolate and a marshalled RemoteMessage under the notification extra; if
     * either is missing the method only logs and returns.
     */
    fun handleBackgroundMessage(intent: Intent, latch: CountDownLatch?) {
        if (tertiary == null) {
            Log.i("FLTFireBGExecutor", "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.")
            return
        }

        // With a latch, the reply wraps it; without one, the call passes no reply object.
        val reply = if (latch != null) Latch(latch, 0) else null

        val byteArray = intent.getByteArrayExtra("notification")
        if (byteArray == null) {
            Log.e("FLTFireBGExecutor", "RemoteMessage byte array not found in Intent.")
            return
        }

        // The parcel is rebuilt from the bytes, rewound before reading and recycled in finally,
        // even if decoding fails.
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(byteArray, 0, byteArray.size)
            parcel.setDataPosition(0)

            val arguments = HashMapHelper.toMap(RemoteMessage.CREATOR.createFromParcel(parcel))

            val channel = secondary as MessageChannel
            // The Dart callback handle comes from shared preferences, 0 when none is stored, and
            // is sent along with the message map.
            val data = ArgsMap(0)
            data.put(
                "userCallbackHandle",
                Logger.appContext.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE)
                    .getLong("user_callback_handle", 0L),
            )
            data.put("message", arguments)
            channel.invokeMethod("MessagingBackground#onMessage", data, reply)
        } finally {
            parcel.recycle()
        }
    }

    // Custom tabs are used only when every header is one they can carry; otherwise the web view opens.
    fun openUrl(urlStr: String, preferCustomTab: Boolean?, options: WebViewSettings, browserOptions: BooleanHolder): Boolean? {
        // Needs an attached activity in tertiary; without one, NoActivityException is thrown
        // before anything else.
        if (tertiary == null) {
            throw NoActivityException()
        }
        // The headers are converted once and sent with whichever intent is launched.
        val headersBundle = toBundle(options.headers)

        // Opens the in-app web view with the URL, the JavaScript and DOM storage flags and the
        // headers. It returns true if the activity starts and false when no activity handles the
        // intent.
        fun fallback(): Boolean {
            val activity = tertiary as HostActivity
            val enableJavaScript = options.enableJavaScript
            val enableDomStorage = options.enableDomStorage
            val intent = Intent(activity, WebViewActivity::class.java)
                .putExtra("url", urlStr)
                .putExtra("enableJavaScript", enableJavaScript)
                .putExtra("enableDomStorage", enableDomStorage)
                .putExtra(Browser.EXTRA_HEADERS, headersBundle)
            return try {
                (tertiary as HostActivity).startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        // preferCustomTab must not be null.
        if (preferCustomTab!!) {
            val headerNames = options.headers.keys as Set<String>
            // Header names are compared in lower case, so Accept passes but Authorization sends
            // the URL to the web view.
            val supported = arrayOf("accept", "content-language", "content-type", "accept-language")
            for (name in headerNames) {
                val lower = name.lowercase(Locale.US)
                var found = false
                for (s in supported) {
                    if (s == lower) { found = true; break }
                }
                if (!found) return fallback()
            }
            val uri = Uri.parse(urlStr)
            val activity = tertiary as HostActivity
            val builder = CustomTabsBuilder()
            // Title visibility is 1 when the browser option is set and 0 otherwise.
            val titleVisibility = if (browserOptions.value) 1 else 0
            builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility)
            val customTabsIntent = builder.build()
            val launchIntent = customTabsIntent.intent
            launchIntent.putExtra(Browser.EXTRA_HEADERS, headersBundle)
            // If no activity handles the custom tab intent, the web view is tried instead.
            return try {
                launchIntent.data = uri
                ContextCompat.startActivity(activity, launchIntent, customTabsIntent.startAnimationBundle)
                true
            } catch (e: ActivityNotFoundException) {
                fallback()
            }
        } else {
            return fallback()
        }
    }

    /**
     * Call this once the attributes are no longer needed; every attribute method below reads this
     * same array.
     */
    fun recycleAttributes() {
        (secondary as TypedArray).recycle()
    }

    /**
     * A non-zero resource id is loaded through the context; otherwise the TypedArray's own
     * drawable is returned, which may be null.
     */
    fun resolveDrawable(index: Int): Drawable? {
        val attrs = secondary as TypedArray
        if (attrs.hasValue(index)) {
            val resId = attrs.getResourceId(index, 0)
            if (resId != 0) {
                return Logger.getDrawable(primary as Context, resId)
            }
        }
        return attrs.getDrawable(index)
    }

    /**
     * A resource id is tried first and used if the lookup returns non-null; otherwise the
     * TypedArray's value is used.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val attrs = secondary as TypedArray
        if (attrs.hasValue(index)) {
            val resId = attrs.getResourceId(index, 0)
            if (resId != 0) {
                val fromCache = ContextCompat.getColorStateList(primary as Context, resId)
                if (fromCache != null) return fromCache
            }
        }
        return attrs.getColorStateList(index)
    }

    /**
     * Returns null when the attribute is absent or has no resource id, and looks the id up while
     * holding the shared cache's lock.
     */
    fun resolveDrawableFromResources(index: Int): Drawable? {
        val attrs = secondary as TypedArray
        if (!attrs.hasValue(index)) return null
        val resId = attrs.getResourceId(index, 0)
        if (resId == 0) return null
        val cache = appcompat.DrawableCache.getInstance()
        val context = primary as Context
        synchronized(cache) {
            return cache.cache.get(context, resId, true)
        }
    }

    /**
     * Returns null when there is no font resource id or the context is restricted. In other cases
     * a failure is reported through the callback, and the return value is then null.
     */
    fun loadFont(index: Int, style: Int, callback: FontCallback): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        var typeface: Typeface? = null
        if (resourceId != 0) {
            // The TypedValue is created once and reused on later calls.
            if (tertiary == null) {
                tertiary = TypedValue()
            }
            val value = tertiary as TypedValue
            val context = primary as Context
            if (!context.isRestricted) {
                val resources = context.resources
                resources.getValue(resourceId, value, true)
                val file = value.string
                if (file == null) {
                    // A value with no string is not a file-based resource, so NotFoundException is
                    // thrown with the resource name and hex id.
                    throw Resources.NotFoundException(
                        "Resource \"" + resources.getResourceName(resourceId) +
                            "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + value
                    )
                }
                val filename = file.toString()
                // Only paths under res/ are loaded; any other path fails through the callback and
                // returns null.
                if (!filename.startsWith("res/")) {
                    callback.onFailed()
                } else {
                    val cookie = value.assetCookie
                    val store = FontLoader.cache
                    // The cache key combines resources, id, file name, asset cookie and style, so
                    // the same font in another style is loaded on its own.
                    val cached = store.get(FontLoader.key(resources, resourceId, filename, cookie, style)) as Typeface?
                    if (cached != null) {
                        // A cached typeface is returned at once and also posted, with the
                        // callback, to the main looper.
                        Handler(Looper.getMainLooper()).post(com.google.firebase.storage.A_2(26, callback, cached))
                        typeface = cached
                    } else {
                        try {
                            // An XML file is a font family: a missing family tag fails through the
                            // callback, and otherwise the family loader's result is returned
                            // directly.
                            if (filename.lowercase(Locale.getDefault()).endsWith(".xml")) {
                                val family = XmlSource.parse(resources.getXml(resourceId), resources)
                                if (family == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag")
                                    callback.onFailed()
                                    return typeface
                                }
                                return FontLoader.loadFamily(context, family, resources, resourceId, filename, value.assetCookie, style, callback)
                            }
                            // A single font file is loaded, cached when non-null and then posted
                            // to the main looper; a null result fails through the callback.
                            val loaded = FontLoader.loader.load(context, resources, resourceId, filename, style)
                            if (loaded != null) store.put(FontLoader.key(resources, resourceId, filename, value.assetCookie, style), loaded)
                            if (loaded != null) {
                                Handler(Looper.getMainLooper()).post(com.google.firebase.storage.A_2(26, callback, loaded))
                            } else {
                                callback.onFailed()
                            }
                            return loaded
                        } catch (e: XmlPullParserException) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource $filename", e)
                        } catch (e: IOException) {
                            Log.e("ResourcesCompat", "Failed to read xml resource $filename", e)
                        }
                        // Parse and read errors are logged, then the callback fails and null is
                        // returned.
                        callback.onFailed()
                    }
                }
                return typeface
            }
        }
        return null
    }

    /**
     * The method name, parameter types and required return type come from secondary, tertiary and
     * primary. A method whose return type is not assignable to the required one counts as missing,
     * and a null required type accepts any.
     */
    fun resolveMethod(cls: Class<*>): Method? {
        var method = findPublicMethod(cls, secondary as String?, tertiary as Array<Class<*>?>?)
        if (method != null) {
            val returnType = primary as Class<*>?
            if (returnType != null && !returnType.isAssignableFrom(method.returnType)) {
                method = null
            }
        }
        return method
    }

    /**
     * The method must resolve; if it does not, an AssertionError names the method and socket.
     * Access errors become an AssertionError with the cause kept, and InvocationTargetException is
     * left to the caller.
     */
    fun invokeChecked(socket: SSLSocket, vararg args: Any?): Any? {
        val method = resolveMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (secondary as String?) + " not supported for object " + socket)
        try {
            return method.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * A missing method means no call at all. An exception from the invoked method is rethrown as
     * is if unchecked, and otherwise wrapped in an AssertionError.
     */
    fun invokeOptional(socket: SSLSocket, vararg args: Any?) {
        try {
            val method = resolveMethod(socket.javaClass)
            if (method != null) {
                try {
                    method.invoke(socket, *args)
                } catch (e: IllegalAccessException) {
                }
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Like invokeChecked, except that an exception from the method is unwrapped: unchecked ones
     * are rethrown directly and checked ones are wrapped in an AssertionError.
     */
    fun invokeOrThrow(socket: SSLSocket, vararg args: Any?): Any? {
        try {
            return invokeChecked(socket, *args)
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    // Offers the event to every responder; the shared tracker collects their answers.
    fun handleKeyEvent(event: KeyEvent): Boolean {
        // An event that this instance redispatched arrives here once more; it is removed and
        // returns false, so it is not offered to the responders a second time.
        if ((secondary as HashSet<KeyEvent>).remove(event)) {
            return false
        }
        val responders = primary as Array<KeyResponder>
        // With no responders the event goes straight to onUnhandledEvent; either way the method
        // returns true.
        if (responders.size > 0) {
            val tracker = com.google.android.gms.common.api.internal.A_2()
            tracker.d = this
            tracker.a = responders.size
            tracker.b = false
            tracker.c = event
            for (i in 0 until responders.size) {
                val responder = responders[i]
                val callback = ResponseCallback(0)
                callback.owner = tracker
                callback.handled = false
                responder.handleEvent(event, callback)
            }
        } else {
            onUnhandledEvent(event)
        }
        return true
    }

    // Gives an unhandled key to the text input first, then redispatches it through the view tree.
    fun onUnhandledEvent(event: KeyEvent) {
        // Nothing happens when there is no view delegate.
        val delegate = tertiary as ViewDelegate?
        if (delegate != null) {
            val textInput: io.flutter.plugin.editing.h_2 = (delegate as FlutterViewHost).textInputPlugin
            val acceptingText = textInput.b.isAcceptingText
            var handled = false
            // The text input gets the event only while it accepts text and has a connection; any
            // other kind of connection receives it through sendKeyEvent.
            if (acceptingText) {
                val connection: InputConnection? = textInput.j
                if (connection != null) {
                    if (connection is io.flutter.plugin.editing.b_2) {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            // Only key-down events are handled here. Shift extends the selection.
                            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                                handled = connection.d(true, event.isShiftPressed)
                            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                handled = connection.d(false, event.isShiftPressed)
                            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                handled = connection.e(true, event.isShiftPressed)
                            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                handled = connection.e(false, event.isShiftPressed)
                            } else if ((event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) &&
                                (connection.e.inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0
                            ) {
                                // Enter runs the editor action from the IME options only in
                                // single-line fields; in a multi-line field it falls to the
                                // character branch below.
                                connection.performEditorAction(connection.e.imeOptions and EditorInfo.IME_MASK_ACTION)
                                handled = true
                            } else {
                                // Any other key with a character replaces the selection: with text
                                // abc, selection 1 to 2 and key x, the result is axc with the
                                // cursor at 2. A key with no character, or a missing selection,
                                // stays unhandled.
                                val editable: SpannableStringBuilder = connection.d
                                val selectionStart = Selection.getSelectionStart(editable)
                                val selectionEnd = Selection.getSelectionEnd(editable)
                                val unicodeChar = event.unicodeChar
                                if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                    val min = Math.min(selectionStart, selectionEnd)
                                    val max = Math.max(selectionStart, selectionEnd)
                                    // Wrapping the edit in a batch groups the delete, the insert
                                    // and the cursor move into one update.
                                    connection.beginBatchEdit()
                                    if (min != max) {
                                        editable.delete(min, max)
                                    }
                                    editable.insert(min, unicodeChar.toChar().toString())
                                    val cursorPosition = min + 1
                                    connection.setSelection(cursorPosition, cursorPosition)
                                    connection.endBatchEdit()
                                    handled = true
                                }
                            }
                        }
                    } else {
                        handled = connection.sendKeyEvent(event)
                    }
                }
            }
            // Unhandled events are marked and dispatched from the root view. handleKeyEvent
            // removes the mark when the event comes back, so a mark still present afterwards means
            // something else consumed the event first.
            if (!handled) {
                val redispatched = secondary as HashSet<KeyEvent>
                redispatched.add(event)
                delegate.rootView.dispatchKeyEvent(event)
                if (redispatched.remove(event)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager")
                }
            }
        }
    }
}
