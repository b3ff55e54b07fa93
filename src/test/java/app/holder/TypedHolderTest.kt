/*
 * Exercises TypedHolder, whose constructor arguments and integer selector make it act as many
 * unrelated helpers: notification parameters, a message store, a collection-parent index, a
 * document serializer, map overlay builders, a camera JPEG encoder, future callbacks, a gRPC
 * request writer and others. Each test builds the holder with the argument shape it needs and
 * checks the outputs one behavior at a time. Robolectric runs the tests so that Android types such
 * as Bundle, Parcel, Matrix and shared preferences behave as on a device. The shared serializer is
 * bound to project p and database d, which matches the root prefix.
 */
package app.holder

import android.app.PendingIntent
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.media.AudioAttributes
import android.os.*
import android.util.Size
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media.AudioAttributesImplApi21
import app.dispatch2.ImageFrame
import capture.CaptureTask
import capture.ImagePacket
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.Timestamp
import credentialapi.CredentialClient
import credentialmodel.CredentialOptions
import exif.ExifReader
import flows.SourceFlow
import futures.FutureChain
import indexproto.*
import mapmodel.*
import mapsdelegate.MapDelegateProxy
import messaging.ContextHolder
import model.PathRef
import okstream.ClientStream
import pipeline.EncodeInput
import proto.*
import storeproto.*
import stream.StreamSession
import support.ExifData
import support.RuntimeRemoteException
import tasks.Quirks
import io.grpc.Metadata
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TypedHolderTest {
    /**
     * Resource-name prefix for project p and database d. Names under it decode to relative paths
     * such as rooms/r1, and a name under another project fails.
     */
    private val root = "projects/p/databases/d/documents"
    private val serializer = TypedHolder(RpcChannel("p", "d"), 0)

    private fun timestamp(seconds: Long, nanos: Int) = Timestamp.newBuilder().setSeconds(seconds).setNanos(nanos).build()

    @Test
    fun notificationParamsReadPrefixedKeys() {
        val data = Bundle().apply {
            putString("gcm.notification.e", "1"); putString("gcm.n.sticky", "true"); putString("gcm.n.notification_count", "x")
            putString("gcm.n.light_settings", "[\"#00FF00\",100,200]"); putString("gcm.n.vibrate_timings", "[5]")
            putString("gcm.n.title_loc_key", "ok"); putString("google.c.a.e", "1"); putString("from", "s")
        }
        val params = TypedHolder(data)
        assertTrue(TypedHolder.isFirebaseNotification(data))
        assertTrue(params.getBoolean("gcm.n.sticky"))
        // A non-numeric count yields null rather than throwing.
        assertNull(params.getInteger("gcm.n.notification_count"))
        // #00FF00 parses to opaque green, 0xFF00FF00. The two durations, 100 and 200, follow
        // unchanged.
        assertArrayEquals(intArrayOf(0xFF00FF00.toInt(), 100, 200), params.getLightSettings())
        // A timing array with a single element is expected to give null.
        assertNull(params.getVibrateTimings())
        // title_loc_key names the framework string ok, which resolves to OK in package android.
        // The body has no _loc_key entry, so it gives null.
        assertEquals("OK", params.getLocalizedString(RuntimeEnvironment.getApplication().resources, "android", "gcm.n.title"))
        assertNull(params.getLocalizedString(RuntimeEnvironment.getApplication().resources, "android", "gcm.n.body"))
        // The analytics bundle keeps google.c.a.e and from, and drops every gcm.* entry.
        assertEquals(setOf("google.c.a.e", "from"), params.paramsForAnalyticsIntent().keySet())
    }

    @Test
    fun messagingStoreReadsAndRemovesMessages() {
        // Clearing the static instance makes getInstance build a fresh store on the Robolectric
        // application context.
        ContextHolder.applicationContext = RuntimeEnvironment.getApplication()
        TypedHolder.instance = null
        val store = TypedHolder.getInstance()
        // Each message is stored as JSON under its id. notification_ids is a comma-terminated list
        // of ids.
        store.getPrefs().edit().putString("m1", "{\"data\":{\"a\":[1,{\"b\":2}]}}").putString("notification_ids", "m0,m1,").apply()
        // The JSON becomes nested maps and lists, wrapped under message, with the id added under
        // to.
        assertEquals(mapOf("message" to mapOf("data" to mapOf("a" to listOf(1, mapOf("b" to 2))), "to" to "m1")), store.getMessageMap("m1"))
        store.removeNotificationId("m1")
        assertNull(store.getMessageMap("m1"))
        // Removing m1 drops both its JSON entry and its id from the list, so m0,m1, becomes m0,.
        assertEquals("m0,", store.getPrefs().getString("notification_ids", null))
    }

    @Test
    fun memoryIndexManagerKeepsCollectionParents() {
        val index = TypedHolder(0)
        // The repeated path is added twice, but its parent is kept once. Each parent is the path
        // without its last segment.
        listOf("rooms/r1/messages", "users/u/messages", "rooms/r1/messages").forEach { index.addToCollectionParentIndex(PathRef.fromString(it)) }
        assertEquals(setOf("rooms/r1", "users/u"), index.getCollectionParents("messages").map { it.toString() }.toSet())
        // Only ids that end an added path get parents, so rooms has none.
        assertTrue(index.getCollectionParents("rooms").isEmpty())
    }

    @Test
    fun localSerializerDecodesIndexesAndTargets() {
        // Three index fields give three segments, whose kinds come out as 3, 1 and 2 in field
        // order.
        val segments = TypedHolder.toIndexSegments(IndexDefinition(listOf(IndexFieldProto("a.b", 2, IndexOrder.ASCENDING),
            IndexFieldProto("c", 1, IndexOrder.ASCENDING), IndexFieldProto("d", 1, IndexOrder.DESCENDING))))
        assertEquals(listOf(3, 1, 2), segments.map { (it as model.IndexSegmentSpec).kind })
        // A documents target with one name keeps target id 4 and decodes to that document's
        // relative path.
        val docs = serializer.toQueryTarget(TargetProto().apply { targetId = 4; documents = DocumentsTargetProto(listOf("$root/rooms/r1")) })
        assertEquals(listOf<Any>(4, "rooms/r1"), listOf(docs.targetId, docs.target.path.toString()))
        // A query target's path is its parent joined with the collection id: rooms/r1 plus
        // messages.
        val query = serializer.toQueryTarget(TargetProto().apply { query = QueryTargetProto("$root/rooms/r1", QueryTargetProto.StructuredQuery("messages", false)) })
        assertEquals("rooms/r1/messages", query.target.path.toString())
        // A documents target that names two documents fails an assertion, since exactly one is
        // expected.
        assertThrows(AssertionError::class.java) {
            serializer.toQueryTarget(TargetProto().apply { documents = DocumentsTargetProto(listOf("$root/a/b", "$root/a/c")) })
        }
    }

    @Test
    fun localSerializerDecodesDocumentsAndBatches() {
        // The found document takes its version from the 5-second timestamp, and its fields pass
        // through. hasCommittedMutations is set on it.
        val found = serializer.convertMaybeDocument(MaybeDocumentProto().apply { document = DocumentProto("$root/a/b", timestamp(5, 0), mapOf("n" to 1)); hasCommittedMutations = true })
        assertEquals(listOf<Any>("a/b", 2, 2, 5L, 1), listOf(found.key.toString(), found.documentType, found.documentState, found.version.timestamp.seconds, found.value.fields["n"]!!))
        val unknown = serializer.convertMaybeDocument(MaybeDocumentProto().apply { unknownDocument = UnknownDocumentProto("$root/a/c", timestamp(1, 0)) })
        val missing = serializer.convertMaybeDocument(MaybeDocumentProto().apply { noDocument = NoDocumentProto("$root/a/d", timestamp(1, 0)) })
        // Unknown and missing documents differ in documentType and documentState: 4 and 2 versus 3
        // and 3.
        assertEquals(listOf(4, 2, 3, 3), listOf(unknown.documentType, unknown.documentState, missing.documentType, missing.documentState))
        // A name under project x does not match the serializer's project p and fails an assertion.
        assertThrows(AssertionError::class.java) { serializer.convertMaybeDocument(MaybeDocumentProto().apply { noDocument = NoDocumentProto("projects/x/databases/d/documents/a/b", timestamp(1, 0)) }) }

        val set = WriteProto().apply { update = DocumentProto("$root/a/b", null, mapOf()) }
        val transform = WriteProto().apply { transform = WriteProto.DocumentTransform(listOf(FieldTransformProto("n", "increment"))) }
        val delete = WriteProto().apply { delete = "$root/a/c" }
        // Batch 3 has one base write and the writes update, transform and delete. The transform
        // folds into the update before it, so two mutations remain, for a/b and a/c.
        val batch = serializer.toMutationBatch(WriteBatchProto(3, timestamp(9, 1), listOf(delete), listOf(set, transform, delete)))
        val mutations = batch.mutations.map { it as RpcChannel.Mutation }
        assertEquals(listOf("a/b", "a/c"), mutations.map { it.key.toString() })
        assertEquals(listOf("n"), mutations[0].transforms.map { it.fieldPath })
        // Decoding leaves the proto untouched, so the update's own updateTransforms list stays
        // empty.
        assertTrue(set.updateTransforms.isEmpty())
        assertEquals(listOf<Any>(1, 9L), listOf(batch.baseMutations.size, batch.localWriteTime.seconds))
        // A transform that follows a delete instead of an update fails an assertion.
        assertThrows(AssertionError::class.java) { serializer.toMutationBatch(WriteBatchProto(3, timestamp(9, 1), listOf(), listOf(delete, transform))) }
    }

    @Test
    fun overlayBuildersFillOptions() {
        val ground = TypedHolder(10)
        // A null height comes out as -1, and a rotation of -90 is normalized to a bearing of 270.
        ground.setPosition(LatLng(1.0, 2.0), 10f, null); ground.setRotation(-90f); ground.setZIndex(3f); ground.setTransparency(0.25f)
        val options = ground.payload as GroundLayerSettings
        assertEquals(listOf(10f, -1f, 270f, 3f, 0.25f), listOf(options.width, options.height, options.bearing, options.zIndex, options.transparency))
        // The position is already set, so setting bounds as well is refused.
        assertThrows(IllegalStateException::class.java) { ground.setBounds(LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0))) }
        // Transparency outside 0 to 1 is rejected.
        assertThrows(IllegalArgumentException::class.java) { ground.setTransparency(1.5f) }
        val tile = TypedHolder(11)
        tile.setFadeIn(false); tile.setZIndex(2f); tile.setVisible(false)
        val tileOptions = tile.payload as TileLayerSettings
        assertEquals(listOf<Any>(false, 2f, false), listOf(tileOptions.fadeIn, tileOptions.zIndex, tileOptions.visible))
    }

    @Test
    fun projectionReadsVisibleRegion() {
        val region = VisibleRegion(LatLng(0.0, 0.0), LatLng(0.0, 1.0), LatLng(1.0, 0.0), LatLng(1.0, 1.0))
        var dead = false
        // Until dead is set, the fake binder answers every transaction with a no-exception header,
        // the marker 1 and the parceled region.
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (dead) throw DeadObjectException()
                reply!!.writeNoException(); reply.writeInt(1); region.writeToParcel(reply, 0)
                return code == 3
            }
        }
        val projection = TypedHolder(MapDelegateProxy(binder), 0)
        // The fourth corner is the last LatLng given, (1, 1), so its longitude is 1.0.
        assertEquals(1.0, projection.getVisibleRegion().corners[3].longitude, 0.0)
        dead = true
        // Once dead is set, the binder's DeadObjectException surfaces as RuntimeRemoteException.
        assertThrows(RuntimeRemoteException::class.java) { projection.getVisibleRegion() }
    }

    @Test
    fun torchFor3aDependsOnExternalFlashMode() {
        // Builds a holder over the given quirks and asks whether torch is needed for the 3A
        // update.
        fun torch(vararg quirks: Any) = TypedHolder(Quirks(quirks.toList()), 2).shouldUseTorchFor3a()
        // The quirk whose list includes 5 gives false, the list without 5 gives true, and no quirk
        // at all gives false.
        assertFalse(torch(TorchFlashRequiredFor3aUpdateQuirk(intArrayOf(0, 1, 5))))
        assertTrue(torch(TorchFlashRequiredFor3aUpdateQuirk(intArrayOf(0, 1))))
        assertFalse(torch())
    }

    @Test
    fun jpegBytesFromYuvAndJpegImages() {
        // Makes a plane of n copies of v. The 16-byte plane has row stride 4, the 4-byte planes
        // have row stride 2, and all use pixel stride 1.
        val plane = { n: Int, v: Int -> ImageFrame.Plane(ByteBuffer.wrap(ByteArray(n) { v.toByte() }), if (n == 16) 4 else 2, 1) }
        val yuv = ImageFrame(plane(16, 200), plane(4, 128), plane(4, 128))
        // A 4x4 frame of format 35 with crop Rect(2, 0, 4, 4) is passed to the encoder.
        val out = TypedHolder(Quirks(listOf()), 12).apply(EncodeInput(ImagePacket(yuv, null, 35, Size(4, 4), Rect(2, 0, 4, 4), 0, Matrix(), null), 90)) as ImagePacket
        val jpeg = out.data as ByteArray
        // The output is cropped to 2 by 4 and its crop rect moves to the origin. It has format
        // 256, starts with the JPEG start-of-image bytes FF D8, and the source frame ends up
        // closed.
        assertEquals(listOf<Any>(256, Size(2, 4), Rect(0, 0, 2, 4), 0xFF.toByte(), 0xD8.toByte(), true), listOf(out.format, out.size, out.cropRect, jpeg[0], jpeg[1], yuv.closed))
        val values = FloatArray(9).also { out.transform.getValues(it) }
        // Moving the crop's left edge from x=2 to 0 adds a translation of -2 in X.
        assertEquals(-2f, values[Matrix.MTRANS_X], 0f)

        val bytes = byteArrayOf(-1, -40, 0, 0, -1, -40, -1, -38)
        // The EXIF reader sees only the last four bytes.
        val exif = ExifData(ExifReader(bytes.copyOfRange(4, 8).inputStream()))
        fun raw(vararg quirks: Any) = ImageFrame(ImageFrame.Plane(ByteBuffer.wrap(bytes), 0, 0)).let {
            (TypedHolder(Quirks(quirks.toList()), 12).apply(EncodeInput(ImagePacket(it, exif, 256, Size(1, 1), Rect(), 0, Matrix(), null), 90)) as ImagePacket).data as ByteArray
        }
        // Without the quirk, the bytes pass through at full length.
        assertEquals(8, raw().size)
        // With IncorrectJpegMetadataQuirk, the output is the input from index 4 on.
        assertArrayEquals(bytes.copyOfRange(4, 8), raw(IncorrectJpegMetadataQuirk()))
        // Format 1 with no size or crop is rejected.
        assertThrows(IllegalArgumentException::class.java) { TypedHolder(Quirks(listOf()), 12).apply(EncodeInput(ImagePacket(yuv, null, 1, null, null, 0, null, null), 90)) }
    }

    @Test
    fun yuvJpegCarriesTheRotationInItsExif() {
        val plane = { n: Int -> ImageFrame.Plane(ByteBuffer.wrap(ByteArray(n) { 100 }), if (n == 16) 4 else 2, 1) }
        val packet = ImagePacket(ImageFrame(plane(16), plane(4), plane(4)), null, 35, Size(4, 4), Rect(0, 0, 4, 4), 90, Matrix(), null)
        val jpeg = (TypedHolder(Quirks(listOf()), 12).apply(EncodeInput(packet, 90)) as ImagePacket).data as ByteArray
        // The packet's rotation of 90 is written into the JPEG's EXIF as ORIENTATION_ROTATE_90.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, ExifInterface(jpeg.inputStream()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0))
    }

    @Test
    fun futureCallbacksAndChainCompleter() {
        val task = CaptureTask {}
        // With selector 3, success completes the wrapped task.
        TypedHolder(task, 3).onSuccess(null)
        assertTrue(task.isDone)
        val frame = ImageFrame()
        // With selector 7, the frame stays open on success and is closed on failure.
        TypedHolder(frame, 7).onSuccess(null)
        assertFalse(frame.closed)
        TypedHolder(frame, 7).onFailure(RuntimeException())
        assertTrue(frame.closed)
        val chain = TypedHolder(FutureChain(), 0)
        lateinit var first: CallbackToFutureAdapter.Completer<Any?>
        lateinit var second: CallbackToFutureAdapter.Completer<Any?>
        CallbackToFutureAdapter.getFuture<Any?> { first = it; "" }
        CallbackToFutureAdapter.getFuture<Any?> { second = it; "" }
        // The first completer is accepted and returns a tag that starts with FutureChain[.
        // Attaching a second one throws.
        assertTrue((chain.attachCompleter(first) as String).startsWith("FutureChain["))
        assertThrows(IllegalStateException::class.java) { chain.attachCompleter(second) }
    }

    @Test
    fun fidoCallCompletesWithPendingIntent() {
        val source = TaskCompletionSource<PendingIntent>()
        // accept is expected to complete the source with a non-null PendingIntent.
        TypedHolder(CredentialClient(), CredentialOptions(byteArrayOf(1))).accept(zzp(zzs(RuntimeEnvironment.getApplication())), source)
        assertNotNull(source.task.result)
    }

    @Test
    fun flowMapEmitsEachValue() {
        val seen = mutableListOf<Any?>()
        val collector = object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) { seen.add(value) }
        }
        // The suspend block is started without an interceptor on this thread. Getting Unit back
        // shows it never suspended, and the collector saw 1 and 2 in order.
        val result = suspend { TypedHolder(SourceFlow(1, 2), 13).collect(collector) }
            .startCoroutineUninterceptedOrReturn(Continuation(EmptyCoroutineContext) {})
        assertEquals(listOf(1, 2), seen)
        assertSame(Unit, result)
    }

    @Test
    fun grpcWritesHeadersAndInUseState() {
        val stream = ClientStream("svc/Get")
        val headers = Metadata()
        // The three payload bytes are base64-encoded into the path's query, so 01 02 03 becomes
        // AQID. A slash is put before the method name.
        TypedHolder(stream, 0).sendRequest(headers, byteArrayOf(1, 2, 3))
        assertEquals(listOf<Any?>("/svc/Get?AQID", true, headers), listOf(stream.state.path, stream.payloadInPath, stream.state.headers))
        val session = StreamSession("transport")
        // Marking the transport in use adds it to the listener's in-use set.
        TypedHolder(session, 0).transportInUse(true)
        assertEquals(setOf("transport"), session.listener.inUseObjects)
    }

    @Test
    fun audioAttributesAndToStringHelper() {
        // Usage 16 is expected to come back as USAGE_ASSISTANCE_NAVIGATION_GUIDANCE in the API 21
        // implementation.
        val attributes = TypedHolder(29).setUsage(16).buildAudioAttributes() as AudioAttributesImplApi21
        assertEquals(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE, attributes.mAudioAttributes.usage)
        // An entry added as (5, n) prints as name=value inside brackets.
        assertEquals("[n=5]", TypedHolder(21).also { it.addEntry(5, "n") }.toString())
    }
}
