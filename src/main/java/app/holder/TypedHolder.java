/*
 * Wraps one payload object together with an integer kind tag, so a single class can serve many
 * unrelated callbacks and helpers. Constructors pick the kind and build or accept the payload;
 * kind-switching methods then choose a branch from the tag, and most other methods cast the
 * payload to the one type they expect. The groups of code are: reading values out of a messaging
 * data bundle, where nearly every getter goes through getRawValue; map ground and tile overlay
 * settings; camera image encoding, where apply picks between encodeRawImage and encodeYuvToJpeg;
 * and decoding stored protobuf records into documents, targets and mutation batches. Beyond each
 * holder's own payload, the only shared state is the static singleton created by getInstance.
 * Calling a method on a holder whose payload has another type fails with a ClassCastException, so
 * the kind and payload chosen at construction decide which methods are usable.
 */
package app.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraMetadata;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.widget.EditText;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;

import app.dispatch2.Assert;
import app.dispatch2.CaptureException;
import app.dispatch2.ClosableResource;
import app.dispatch2.ImageFrame;

import capture.CaptureTask;
import capture.ImagePacket;

import codec.CodecFailedException;

import com.google.android.gms.common.api.internal.w_2;
import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.io.BaseEncoding;
import com.google.common.util.concurrent.FutureCallback;
import com.google.protobuf.C_2;

import core.EditTextWrapper;
import io.grpc.Metadata;

import credentialapi.CredentialClient;
import credentialapi.ResultCallback;

import credentialmodel.CredentialOptions;

import docmap.DocumentMap;

import enums.EnumOrdinals;
import enums.IntEnums;

import exif.ExifReader;

import flowops.MappingCollector;

import flows.SourceFlow;

import futures.FutureChain;

import imageutil.ImageEncoding;

import indexproto.IndexDefinition;
import indexproto.IndexFieldProto;
import indexproto.IndexOrder;

import local.CollectionParentIndex;
import local.IndexManager;
import local.QueryPurpose;
import local.TargetData;

import logging.ErrorLogger;

import mapmodel.VisibleRegion;
import mapmodel.GroundLayerSettings;
import mapmodel.ImageDescriptor;
import mapmodel.TileLayerSettings;

import mapsdelegate.MapDelegateProxy;

import messaging.ContextHolder;

import model.DocKey;
import model.DocumentRecord;
import model.FieldRef;
import model.IndexSegmentSpec;
import model.IndexSpec;
import model.ObjectData;
import model.OffsetMarker;
import model.PathRef;
import model.VersionStamp;

import mutation.MutationBatchRecord;

import okstream.ClientStream;
import okstream.StreamState;

import overlay.GroundOverlaySink;
import overlay.TileOverlaySink;

import pipeline.EncodeInput;

import preconditions.StateCheck;

import proto.DocumentProto;
import proto.DocumentsTargetProto;
import proto.FieldTransformProto;
import proto.QueryTargetProto;
import proto.WriteProto;

import query.ClientHolder;
import query.ClientSession;

import storeproto.MaybeDocumentProto;
import storeproto.NoDocumentProto;
import storeproto.TargetProto;
import storeproto.UnknownDocumentProto;
import storeproto.WriteBatchProto;

import stream.StreamCallback;
import stream.StreamSession;

import support.ExifData;
import support.RuntimeRemoteException;
import support.TransformUtils;

import tasks.CaptureResult;
import tasks.Quirks;

import time.TimePoint;

import tracing.Trace;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each interface method reads the payload as the type placed there by the matching constructor;
 * the interfaces do not share state with one another.
 */
public class TypedHolder implements IndexManager, FutureCallback, w_2, GroundOverlaySink, TileOverlaySink, Flow, Resolver, StreamCallback {
    /**
     * Filled on the first getInstance call with a kind-6 holder, whose payload starts null until
     * getPrefs loads preferences into it.
     */
    public static TypedHolder instance;
    /**
     * Fixed at construction. The switch statements test only a few values and send every other
     * kind to their default branch.
     */
    public final int kind;
    /**
     * Not final, because getPrefs replaces a null payload with the preferences object on first
     * use.
     */
    public Object payload;

    /**
     * The client argument is not stored. The options are kept as the payload so that accept can
     * hand them to the service later.
     */
    public TypedHolder(CredentialClient client, CredentialOptions options) {
        this.kind = 9;
        this.payload = options;
    }

    /**
     * Turns each index field into a segment spec in field order. The segment kind is 3 when the
     * value-mode case matches 2, 1 for an ascending order, and 2 otherwise. For example, a
     * descending field whose mode case does not match 2 gives kind 2.
     */
    public static ArrayList toIndexSegments(IndexDefinition index) {
        ArrayList segments = new ArrayList<>();
        for (IndexFieldProto field : index.getFieldsList()) {
            FieldRef fieldPath = FieldRef.parse(field.getFieldPath());
            int valueMode = field.getValueModeCase();
            int segmentKind = 2;
            if (EnumOrdinals.same(valueMode, 2)) {
                segmentKind = 3;
            } else if (field.getOrder().equals(IndexOrder.ASCENDING)) {
                segmentKind = 1;
            }
            segments.add(new IndexSegmentSpec(segmentKind, fieldPath));
        }
        return segments;
    }

    public static TypedHolder getInstance() {
        // The check and the assignment are not atomic, so each caller reads whatever holder is
        // stored after its own check.
        if (instance == null) {
            instance = new TypedHolder(6);
        }
        return instance;
    }

    /**
     * Holds a copy of the bundle's mappings, so later puts or removes on the caller's bundle are
     * not seen by this holder. A null bundle throws a NullPointerException with the message
     * "data".
     */
    public TypedHolder(Bundle bundle) {
        this.kind = 26;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.payload = new Bundle(bundle);
    }

    public static boolean isFirebaseNotification(Bundle bundle) {
        // Both the short "gcm.n.e" key and its "gcm.notification.e" long form are read directly
        // here, and the result is true only when either one holds exactly "1".
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    private void discardError(Throwable th) {
    }

    public static String stripGcmPrefix(String str) {
        // 6 is the length of "gcm.n.", so "gcm.n.event_time" becomes "event_time" for log
        // messages. Keys in the long form are returned unchanged.
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    /**
     * Dispatches on the packet format: YUV_420_888 is compressed to JPEG, JPEG and JPEG_R are
     * copied through, and any other format throws IllegalArgumentException. The finally block
     * closes the frame on every path, including after a throw, so the returned packet must hold
     * only bytes copied out of the frame beforehand, never the frame itself.
     */
    public Object apply(Object input) throws Exception {
        EncodeInput encodeInput = (EncodeInput) input;
        ImagePacket packet = encodeInput.packet;
        try {
            int format = packet.format;
            if (format != ImageFormat.YUV_420_888) {
                if (format != ImageFormat.JPEG && format != ImageFormat.JPEG_R) {
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
                return encodeRawImage(encodeInput, format);
            }
            return encodeYuvToJpeg(encodeInput);
        } finally {
            ((ImageFrame) packet.data).close();
        }
    }

    /**
     * Starts from a full copy and removes entries from it while looping over the original's key
     * set, so the set being iterated is never modified. Only keys with the prefix tested below and
     * the "from" key remain.
     */
    public Bundle paramsForAnalyticsIntent() {
        Bundle bundle = new Bundle((Bundle) this.payload);
        for (String str : ((Bundle) this.payload).keySet()) {
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    public int[] getLightSettings() {
        // A missing, empty or malformed value has already been logged and turned into null by
        // getJsonArray.
        JSONArray jsonArray = getJsonArray("gcm.n.light_settings");
        if (jsonArray == null) {
            return null;
        }
        // Result layout is [color, second entry as int, third entry as int]. For example,
        // ["#FF0000",100,200] gives {0xFFFF0000, 100, 200}.
        int[] iArr = new int[3];
        try {
            if (jsonArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            // Color.parseColor throws IllegalArgumentException for text it cannot parse; that
            // lands in the first catch, whose log includes the parser's message.
            int parseColor = Color.parseColor(jsonArray.optString(0));
            // Color.BLACK is opaque, yet it is rejected with an error message that calls it transparent.
            if (parseColor == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            iArr[0] = parseColor;
            // optInt gives 0 for entries that are not numeric, so only the color entry can make
            // the whole setting invalid.
            iArr[1] = jsonArray.optInt(1);
            iArr[2] = jsonArray.optInt(2);
            return iArr;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        } catch (JSONException unused) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArray + ". Skipping setting LightSettings");
            return null;
        }
    }

    public Object[] getLocArgs(String str) {
        // Reads the key with "_loc_args" appended. Every element is turned into a string, so a
        // number 3 becomes "3" before it reaches resource formatting.
        JSONArray jsonArray = getJsonArray(str.concat("_loc_args"));
        if (jsonArray == null) {
            return null;
        }
        String[] strArr = new String[jsonArray.length()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = jsonArray.optString(i);
        }
        return strArr;
    }

    public String getLocKey(String str) {
        return getRawValue(str.concat("_loc_key"));
    }

    /**
     * Returns null both when the value is missing or empty and when it is not a valid long; only
     * the second case is logged.
     */
    public Long getEventTime() {
        String rawValue = getRawValue("gcm.n.event_time");
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        try {
            return Long.valueOf(Long.parseLong(rawValue));
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + rawValue + ") into a long");
            return null;
        }
    }

    /**
     * A literal value under the key takes priority. Otherwise the "_loc_key" value names a string
     * resource in packageName, formatted with the "_loc_args" values when present. For example, a
     * resource "%1$s new" with args ["3"] gives "3 new". The result is null when neither value
     * exists, when the resource is missing, or when there are too few args.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String rawValue = getRawValue(key);
        if (!TextUtils.isEmpty(rawValue)) {
            return rawValue;
        }
        String locKey = getLocKey(key);
        if (!TextUtils.isEmpty(locKey)) {
            int identifier = resources.getIdentifier(locKey, "string", packageName);
            // getIdentifier returns 0 when no string resource with that name exists in package
            // packageName.
            if (identifier == 0) {
                Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
                return null;
            }
            Object[] locArgs = getLocArgs(key);
            if (locArgs == null) {
                return resources.getString(identifier);
            }
            try {
                return resources.getString(identifier, locArgs);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e);
                return null;
            }
        }
        return null;
    }

    public SharedPreferences getPrefs() {
        // A null payload only happens for kinds whose constructor left it unset, such as kind 6
        // from getInstance. Once set, the same preferences object is reused by getMessageMap and
        // removeNotificationId.
        if (this.payload == null) {
            this.payload = ContextHolder.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return (SharedPreferences) this.payload;
    }

    public String getRawValue(String str) {
        Bundle bundle = (Bundle) this.payload;
        // Missing "gcm.n." keys fall back to their "gcm.notification." form.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String fallbackKey;
            if (!str.startsWith("gcm.n.")) {
                fallbackKey = str;
            } else {
                fallbackKey = str.replace("gcm.n.", "gcm.notification.");
            }
            // The long form is used only if it exists. For example, a lookup of "gcm.n.title"
            // reads "gcm.notification.title" when only that key is present. When neither key
            // exists, getString on the original key yields null.
            if (bundle.containsKey(fallbackKey)) {
                str = fallbackKey;
            }
        }
        return bundle.getString(str);
    }

    /**
     * Needs at least two timings, because length 0 or 1 is turned into a JSONException and then
     * null. Entries that are not numeric read as 0 through optLong, so [0,"x",100] gives
     * {0,0,100}.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = getJsonArray("gcm.n.vibrate_timings");
        if (jsonArray == null) {
            return null;
        }
        try {
            if (jsonArray.length() > 1) {
                long[] jArr = new long[jsonArray.length()];
                for (int i = 0; i < jArr.length; i++) {
                    jArr[i] = jsonArray.optLong(i);
                }
                return jArr;
            }
            throw new JSONException("vibrateTimings have invalid length");
        } catch (JSONException | NumberFormatException unused) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    @Override
    public List getCollectionParents(String collectionId) {
        // Returns a new list built from the stored set, so callers cannot change the index through
        // it. Its order follows HashSet iteration, and an unknown collection id gives the shared
        // empty list.
        HashSet hashSet = (HashSet) ((CollectionParentIndex) this.payload).parentsByCollection.get(collectionId);
        return hashSet != null ? new ArrayList(hashSet) : Collections.EMPTY_LIST;
    }

    @Override
    public void setAnchor(float u, float v) {
        ((GroundLayerSettings) this.payload).anchorU = u;
        ((GroundLayerSettings) this.payload).anchorV = v;
    }

    @Override
    public void setBounds(LatLngBounds latLngBounds) {
        // Runs I_2.k with the current position and the test that no position has been set yet,
        // before it records the bounds; setPosition makes the matching test against bounds.
        I_2.k("Position has already been set using position: " + ((GroundLayerSettings) this.payload).position, ((GroundLayerSettings) this.payload).position == null);
        ((GroundLayerSettings) this.payload).bounds = latLngBounds;
    }

    @Override
    public void setClickable(boolean clickable) {
        ((GroundLayerSettings) this.payload).clickable = clickable;
    }

    @Override
    public void setFadeIn(boolean fadeIn) {
        ((TileLayerSettings) this.payload).fadeIn = fadeIn;
    }

    @Override
    public void setIcon(ImageDescriptor image) {
        ((GroundLayerSettings) this.payload).image = image;
    }

    /**
     * Kind 10 holds ground settings. Any other kind is assumed to hold tile settings, and the same
     * split is used by setTransparency and setVisible.
     */
    @Override
    public void setZIndex(float zIndex) {
        switch (this.kind) {
            case 10:
                ((GroundLayerSettings) this.payload).zIndex = zIndex;
                return;
            default:
                ((TileLayerSettings) this.payload).zIndex = zIndex;
                return;
        }
    }

    /**
     * A non-null f2 sets both width and height. With f2 null, height is stored as -1 and only the
     * width is set. f must be non-null in both cases, because it is unboxed.
     */
    @Override
    public void setPosition(LatLng latLng, Float f, Float f2) {
        if (f2 != null) {
            float floatValue = f.floatValue();
            float floatValue2 = f2.floatValue();
            I_2.k("Position has already been set using positionFromBounds", ((GroundLayerSettings) this.payload).bounds == null);
            I_2.a("Width must be non-negative", floatValue >= 0.0f);
            I_2.a("Height must be non-negative", floatValue2 >= 0.0f);
            ((GroundLayerSettings) this.payload).position = latLng;
            ((GroundLayerSettings) this.payload).width = floatValue;
            ((GroundLayerSettings) this.payload).height = floatValue2;
            return;
        }
        float floatValue3 = f.floatValue();
        I_2.k("Position has already been set using positionFromBounds", ((GroundLayerSettings) this.payload).bounds == null);
        I_2.a("Width must be non-negative", floatValue3 >= 0.0f);
        ((GroundLayerSettings) this.payload).position = latLng;
        ((GroundLayerSettings) this.payload).width = floatValue3;
        ((GroundLayerSettings) this.payload).height = -1.0f;
    }

    /**
     * Java's % keeps the sign of the dividend, so 360 is added before the second % to bring the
     * bearing into [0, 360). For example, -90 gives (-90 + 360) % 360 = 270, and 450 gives (90 +
     * 360) % 360 = 90.
     */
    @Override
    public void setRotation(float bearing) {
        ((GroundLayerSettings) this.payload).bearing = ((bearing % 360.0f) + 360.0f) % 360.0f;
    }

    @Override
    public void setTransparency(float transparency) {
        switch (this.kind) {
            case 10: {
                GroundLayerSettings settings = (GroundLayerSettings) this.payload;
                // The value is passed to I_2.a together with the [0, 1] range test before it is
                // stored; the tile branch below does the same.
                I_2.a("Transparency must be in the range [0..1]", transparency >= 0.0f && transparency <= 1.0f);
                settings.transparency = transparency;
                return;
            }
            default: {
                TileLayerSettings settings = (TileLayerSettings) this.payload;
                I_2.a("Transparency must be in the range [0..1]", transparency >= 0.0f && transparency <= 1.0f);
                settings.transparency = transparency;
                return;
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        switch (this.kind) {
            case 10:
                ((GroundLayerSettings) this.payload).visible = visible;
                return;
            default:
                ((TileLayerSettings) this.payload).visible = visible;
                return;
        }
    }

    /**
     * These index queries give fixed answers that do not depend on the argument: no offset, a null
     * document list, and index type 1.
     */
    @Override
    public OffsetMarker getMinOffset(ClientSession target) {
        return OffsetMarker.NONE;
    }

    @Override
    public OffsetMarker getMinOffset(String collectionGroup) {
        return OffsetMarker.NONE;
    }

    @Override
    public List getDocumentsMatchingTarget(ClientSession target) {
        return null;
    }

    @Override
    public int getIndexType(ClientSession target) {
        return 1;
    }

    /**
     * True whenever the quirk is present, unless on API P or later IntEnums.resolve returns
     * CONTROL_AE_MODE_ON_EXTERNAL_FLASH for the quirk's field. Below P the external-flash test is
     * skipped, so a present quirk always gives true. A null payload gives false, and each call
     * logs its result.
     */
    public boolean shouldUseTorchFor3a() {
        boolean useTorch = false;
        TorchFlashRequiredFor3aUpdateQuirk torchQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.payload;
        if (torchQuirk != null) {
            boolean externalFlashSupported = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (IntEnums.resolve(torchQuirk.a, CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) == CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) {
                    externalFlashSupported = true;
                }
            }
            useTorch = !externalFlashSupported;
        }
        ErrorLogger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
        return useTorch;
    }

    /**
     * These index writes and lifecycle calls do nothing, so no field index or entry is ever stored
     * through this holder.
     */
    @Override
    public void updateIndexEntries(DocumentMap documents) {
    }

    @Override
    public void createTargetIndexes(ClientSession target) {
    }

    @Override
    public void deleteAllFieldIndexes() {
    }

    @Override
    public void start() {
    }

    @Override
    public void addFieldIndex(IndexSpec index) {
    }

    @Override
    public void deleteFieldIndex(IndexSpec index) {
    }

    @Override
    public void updateCollectionGroup(String collectionGroup, OffsetMarker offset) {
    }

    /**
     * Target-type ordinal 0 decodes a query target from its parent and structured query. Ordinal 1
     * decodes a documents target, which must name exactly one document with a valid path. Any
     * other ordinal goes to Assert.fail. The result is always tagged LISTEN and carries the stored
     * snapshot versions, resume token and sequence number.
     */
    public TargetData toQueryTarget(TargetProto targetProto) {
        int targetId = targetProto.getTargetId();
        VersionStamp snapshotVersion = RpcChannel.decodeVersion(targetProto.getSnapshotVersion());
        VersionStamp limboFreeVersion = RpcChannel.decodeVersion(targetProto.getLastLimboFreeSnapshotVersion());
        com.google.protobuf.ByteString resumeToken = targetProto.getResumeToken();
        long sequenceNumber = targetProto.getLastListenSequenceNumber();
        int ordinal = targetProto.getTargetTypeCase().ordinal();
        ClientSession target;
        if (ordinal != 0) {
            if (ordinal != 1) {
                Assert.fail("Unknown targetType %d", targetProto.getTargetTypeCase());
                throw null;
            }
            DocumentsTargetProto documents = targetProto.getDocuments();
            int count = documents.getDocumentsCount();
            Assert.check("DocumentsTarget contained other than 1 document %d", count == 1, count);
            PathRef path = PathRef.fromString(documents.getDocument());
            Assert.check("Tried to deserialize invalid key %s", RpcChannel.isValidPath(path), path);
            // A path of exactly 4 segments maps to the empty local path; any other valid path is
            // passed through RpcChannel.extractLocalPath.
            PathRef localPath = path.segments.size() == 4 ? PathRef.EMPTY : RpcChannel.extractLocalPath(path);
            target = new ClientHolder(localPath, null).toTarget();
        } else {
            QueryTargetProto query = targetProto.getQuery();
            target = RpcChannel.decodeQueryTarget(query.getParent(), query.getStructuredQuery());
        }
        return new TargetData(target, targetId, sequenceNumber, QueryPurpose.LISTEN, snapshotVersion, limboFreeVersion, resumeToken, null);
    }

    /**
     * Document-type ordinal 0 becomes a missing-document record at its read time, 1 a found
     * document at its update time, and 2 an unknown document with an empty value. Other ordinals
     * go to Assert.fail. The committed-mutations flag sets documentState to 2 for the first two
     * cases, while the unknown case always gets state 2.
     */
    public DocumentRecord convertMaybeDocument(MaybeDocumentProto document) {
        int typeCase = EnumOrdinals.ordinal(document.getDocumentTypeCase());
        RpcChannel channel = (RpcChannel) this.payload;
        if (typeCase != 0) {
            if (typeCase != 1) {
                if (typeCase == 2) {
                    UnknownDocumentProto unknownDocument = document.getUnknownDocument();
                    DocKey key = channel.decodeKey(unknownDocument.getName());
                    VersionStamp version = RpcChannel.decodeVersion(unknownDocument.getVersion());
                    DocumentRecord record = new DocumentRecord(key);
                    record.version = version;
                    record.documentType = 4;
                    record.value = new ObjectData();
                    record.documentState = 2;
                    return record;
                }
                Assert.fail("Unknown MaybeDocument %s", document);
                throw null;
            }
            DocumentProto foundDocument = document.getDocument();
            boolean hasCommittedMutations = document.getHasCommittedMutations();
            DocKey key = channel.decodeKey(foundDocument.getName());
            VersionStamp version = RpcChannel.decodeVersion(foundDocument.getUpdateTime());
            ObjectData data = ObjectData.fromMap(foundDocument.getFields());
            DocumentRecord record = new DocumentRecord(key);
            record.convertToFound(version, data);
            if (hasCommittedMutations) {
                record.documentState = 2;
            }
            return record;
        }
        NoDocumentProto noDocument = document.getNoDocument();
        boolean hasCommittedMutations = document.getHasCommittedMutations();
        DocumentRecord record = DocumentRecord.newMissing(channel.decodeKey(noDocument.getName()), RpcChannel.decodeVersion(noDocument.getReadTime()));
        if (hasCommittedMutations) {
            record.documentState = 2;
        }
        return record;
    }

    public MutationBatchRecord toMutationBatch(WriteBatchProto batch) {
        int batchId = batch.getBatchId();
        com.google.protobuf.Timestamp writeTime = batch.getLocalWriteTime();
        RpcChannel channel = (RpcChannel) this.payload;
        TimePoint localWriteTime = new TimePoint(writeTime.getSeconds(), writeTime.getNanos());
        int baseCount = batch.getBaseWritesCount();
        // Base writes are decoded one to one in stored order. Only the main writes list below may
        // merge entries.
        ArrayList baseMutations = new ArrayList(baseCount);
        for (int i = 0; i < baseCount; i++) {
            baseMutations.add(channel.decodeMutation(batch.getBaseWrites(i)));
        }
        int writesCount = batch.getWritesCount();
        ArrayList mutations = new ArrayList(writesCount);
        int index = 0;
        // A write followed by a transform-only write is merged: the transform's field transforms
        // are appended to a builder copy of the write, and the result is decoded as one mutation.
        // For example, writes [set A, transform T, patch B] give mutations [A with T, B]; at index
        // 0 the merge runs, index becomes 1 and then 2, B is decoded, and the loop ends at 3.
        while (index < batch.getWritesCount()) {
            WriteProto write = batch.getWrites(index);
            int next = index + 1;
            if (next < batch.getWritesCount() && batch.getWrites(next).hasTransform()) {
                // The write before a transform must carry an update, otherwise the check fails.
                Assert.check("TransformMutation should be preceded by a patch or set mutation", batch.getWrites(index).hasUpdate());
                C_2 builder = WriteProto.newBuilder(write);
                for (FieldTransformProto fieldTransform : batch.getWrites(next).getTransform().getFieldTransformsList()) {
                    builder.e();
                    WriteProto.addTransform((WriteProto) builder.b, fieldTransform);
                }
                mutations.add(channel.decodeMutation((WriteProto) builder.c()));
                // Together with the index++ below, this skips the transform entry that was just
                // merged, so it is never decoded on its own.
                index = next;
            } else {
                mutations.add(channel.decodeMutation(write));
            }
            index++;
        }
        return new MutationBatchRecord(batchId, localWriteTime, baseMutations, mutations);
    }

    /**
     * Kind 13 collects the payload as a SourceFlow through a MappingCollector built with 0; every
     * other kind uses a plain Flow payload and 1. The suspended marker is passed back unchanged so
     * the caller's continuation resumes later; any finished result is reported as Unit.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation resumable) {
        switch (this.kind) {
            case 13: {
                MappingCollector mapping = new MappingCollector(collector, 0);
                Object result = ((SourceFlow) this.payload).collect(mapping, resumable);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
            default: {
                MappingCollector mapping = new MappingCollector(collector, 1);
                Object result = ((Flow) this.payload).collect(mapping, resumable);
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        }
    }

    /**
     * Wraps the completion source in a ResultCallback and passes it, together with the options
     * stored by the kind-9 constructor, to zzc on the client's service.
     */
    @Override
    public void accept(Object client, Object completionSource) {
        com.google.android.gms.common.internal.f_2 gmsClient = (zzp) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        ResultCallback callback = new ResultCallback(taskCompletionSource);
        ((zzs) gmsClient.getService()).zzc(callback, (CredentialOptions) this.payload);
    }

    /**
     * Kind 2 holds the torch quirk and kind 25 the JPEG metadata quirk. Kind 12 holds a nested
     * kind-25 holder, which is the shape encodeRawImage unwraps. Every other kind holds the
     * session-closed quirk. Readers of these payloads treat null as "quirk absent".
     */
    public TypedHolder(Quirks quirks, int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.payload = quirks.get(TorchFlashRequiredFor3aUpdateQuirk.class);
                return;
            case 12:
                this.payload = new TypedHolder(quirks, 25);
                return;
            case 25:
                this.payload = quirks.get(IncorrectJpegMetadataQuirk.class);
                return;
            default:
                this.payload = quirks.get(CaptureSessionOnClosedNotCalledQuirk.class);
                return;
        }
    }

    public TypedHolder(boolean initialValue) {
        this.kind = 18;
        this.payload = new AtomicBoolean(initialValue);
    }

    /**
     * Only kind 7 reacts to failure, by closing its resource. For other kinds, failure is ignored.
     */
    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 7:
                ((ClosableResource) this.payload).close();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The reverse split applies here: kind 7 ignores success, while every other kind runs its
        // CaptureTask.
        switch (this.kind) {
            case 7:
                return;
            default:
                ((CaptureTask) this.payload).run();
                return;
        }
    }

    /**
     * Builds the list that toString prints for kind 21. For example, addEntry(3, "id") then
     * addEntry(10, "size") prints "[id=3, size=10]".
     */
    public void addEntry(Object value, String name) {
        ((ArrayList) this.payload).add(name + "=" + value);
    }

    @Override
    public Collection getFieldIndexes() {
        return Collections.EMPTY_LIST;
    }

    public TypedHolder(EditText editText) {
        this.kind = 20;
        this.payload = new EditTextWrapper(editText);
    }

    /**
     * The caller must choose a kind whose methods expect this payload type; nothing here checks
     * that they match.
     */
    public TypedHolder(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Reads the builder created by the kind-29 constructor and wraps the built attributes for API
     * 21 and later.
     */
    public AudioAttributesImpl buildAudioAttributes() {
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.payload).build());
    }

    public TypedHolder setUsageOverride(int i) {
        return setUsage(i);
    }

    /**
     * USAGE_ASSISTANT is swapped for USAGE_ASSISTANCE_NAVIGATION_GUIDANCE before it reaches the
     * builder. Any other usage is passed as given. Returns this so calls can be chained.
     */
    public TypedHolder setUsage(int usageCompat) {
        if (usageCompat == AudioAttributes.USAGE_ASSISTANT) {
            usageCompat = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
        }
        ((AudioAttributes.Builder) this.payload).setUsage(usageCompat);
        return this;
    }

    @Override
    public String getNextCollectionGroupToUpdate() {
        return null;
    }

    @Override
    public String toString() {
        // Only kind 21 prints its entry list; every other kind falls back to Object's default
        // form.
        switch (this.kind) {
            case 21:
                return ((ArrayList) this.payload).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 6 leaves the payload null. Kind 10 starts ground settings as visible, with transparency
     * 0, a centered anchor of 0.5 by 0.5, and not clickable. Kind 11 starts tile settings with
     * their own defaults, kind 21 starts an empty entry list, and kind 29 starts an audio
     * attributes builder. Every other kind gets a CollectionParentIndex built with 0.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                return;
            case 10: {
                GroundLayerSettings settings = new GroundLayerSettings();
                settings.visible = true;
                settings.transparency = 0.0f;
                settings.anchorU = 0.5f;
                settings.anchorV = 0.5f;
                settings.clickable = false;
                this.payload = settings;
                return;
            }
            case 11:
                this.payload = new TileLayerSettings();
                return;
            case 21:
                this.payload = new ArrayList();
                return;
            case 29:
                this.payload = new AudioAttributes.Builder();
                return;
            default:
                this.payload = new CollectionParentIndex(0);
                return;
        }
    }

    /**
     * Keeps the UUID as the payload under kind 28.
     */
    public TypedHolder(UUID uuid, int version, byte[] data) {
        this.kind = 28;
        this.payload = uuid;
    }

    /**
     * The payload must be a kind-12 holder, whose own payload is the JPEG metadata quirk or null.
     * Without the quirk, the whole buffer up to its capacity is copied unchanged. With it, the
     * leading bytes may be cut so that the data starts at a later SOI marker. Exif, size, crop,
     * rotation, transform and capture result are carried over from the input, and the exif must be
     * non-null.
     */
    public ImagePacket encodeRawImage(EncodeInput input, int format) {
        ImagePacket packet = input.packet;
        ImageFrame frame = (ImageFrame) packet.data;
        IncorrectJpegMetadataQuirk metadataQuirk = (IncorrectJpegMetadataQuirk) ((TypedHolder) this.payload).payload;
        if (metadataQuirk == null) {
            ByteBuffer buffer = frame.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.capacity()];
            // Rewinding sets the position back to 0 so that get copies from the first byte,
            // whatever an earlier reader left behind.
            buffer.rewind();
            buffer.get(data);
            ExifData exif = packet.exif;
            Objects.requireNonNull(exif);
            Size size = packet.size;
            Matrix matrix = packet.transform;
            CaptureResult captureResult = packet.captureResult;
            Rect rect = packet.cropRect;
            int rotation = packet.rotation;
            return new ImagePacket(data, exif, format, size, rect, rotation, matrix, captureResult);
        }
        ByteBuffer buffer = frame.getPlanes()[0].getBuffer();
        int capacity = buffer.capacity();
        byte[] data = new byte[capacity];
        buffer.rewind();
        buffer.get(data);
        // Walk the JPEG segments after SOI; if SOS (FF DA) is not reached, restart the data at the next SOI (FF D8).
        int offset = 2;
        boolean sosFound = false;
        // The loop stays on a segment while at least 4 bytes remain and the current byte is an FF
        // marker. -38 is the signed form of DA. The big-endian length at offset+2 counts its own
        // two bytes, so 2 more are added for the marker. For example, a segment at 2 with length
        // 0x0010 moves the offset to 2 + 16 + 2 = 20.
        while (offset + 4 <= capacity && (data[offset] & 255) == 255) {
            if (data[offset + 1] == -38) {
                sosFound = true;
                break;
            }
            offset += ((data[offset + 3] & 255) | ((data[offset + 2] & 255) << 8)) + 2;
        }
        int start = 0;
        if (!sosFound) {
            start = -1;
            // The search starts at 2 so that the leading SOI is not matched again; -1 and -40 are
            // the signed bytes FF and D8. If no later SOI exists, start stays -1 and the data is
            // kept whole.
            for (int i = 2; i + 1 < capacity; i++) {
                if (data[i] == -1 && data[i + 1] == -40) {
                    start = i;
                    break;
                }
            }
        }
        if (start != -1) {
            // The copy ends at the buffer's limit, so trailing bytes between limit and capacity
            // are dropped once the data has been trimmed.
            data = Arrays.copyOfRange(data, start, buffer.limit());
        }
        ExifData exif = packet.exif;
        Objects.requireNonNull(exif);
        Size size = packet.size;
        Matrix matrix = packet.transform;
        CaptureResult captureResult = packet.captureResult;
        Rect rect = packet.cropRect;
        int rotation = packet.rotation;
        return new ImagePacket(data, exif, format, size, rect, rotation, matrix, captureResult);
    }

    /**
     * Compresses the frame to JPEG inside the crop rectangle, using the requested quality and the
     * packet rotation. It then reads Exif back from the new bytes, and wraps failures in either
     * step as a CaptureException. The output size is the crop size. For example, a crop of
     * (100,50)-(740,530) gives 640x480, a crop rect of (0,0,640,480), and a transform moved by
     * (-100,-50) so that points map into the cropped image.
     */
    public static ImagePacket encodeYuvToJpeg(EncodeInput input) throws CaptureException {
        byte[] jpegBytes;
        ImagePacket packet = input.packet;
        ImageFrame frame = (ImageFrame) packet.data;
        Rect rect = packet.cropRect;
        try {
            jpegBytes = ImageEncoding.yuvToJpeg(frame, rect, input.quality, packet.rotation);
        } catch (CodecFailedException e) {
            throw new CaptureException("Failed to encode the image to JPEG.", e);
        }
        ExifData exif;
        try {
            exif = new ExifData(new ExifReader(new ByteArrayInputStream(jpegBytes)));
        } catch (IOException e) {
            throw new CaptureException("Failed to extract Exif from YUV-generated JPEG", e);
        }
        Size size = new Size(rect.width(), rect.height());
        Rect rect2 = new Rect(0, 0, rect.width(), rect.height());
        RectF unitRect = TransformUtils.UNIT_RECT;
        Matrix matrix = new Matrix(packet.transform);
        matrix.postTranslate(-rect.left, -rect.top);
        return new ImagePacket(jpegBytes, exif, ImageFormat.JPEG, size, rect2, packet.rotation, matrix, packet.captureResult);
    }

    /**
     * Forwards the in-use flag to the session's listener together with the session id, so the
     * listener can tell which session changed.
     */
    public void transportInUse(boolean inUse) {
        ((StreamSession) this.payload).listener.updateObjectInUse(((StreamSession) this.payload).id, inUse);
    }

    /**
     * Converts recursively: nested arrays become ArrayLists and nested objects become HashMaps.
     * Strings, numbers, booleans and JSONObject.NULL are stored as they are.
     */
    public static ArrayList jsonArrayToList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object obj = jsonArray.get(i);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonToMap((JSONObject) obj);
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Uses the same rules as jsonArrayToList for values. Keys keep their JSON names, and the order
     * is lost because a HashMap is used.
     */
    public static HashMap jsonToMap(JSONObject jsonObject) throws JSONException {
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object object = jsonObject.get(next);
            if (object instanceof JSONArray) {
                object = jsonArrayToList((JSONArray) object);
            } else if (object instanceof JSONObject) {
                object = jsonToMap((JSONObject) object);
            }
            hashMap.put(next, object);
        }
        return hashMap;
    }

    /**
     * Returns null without logging for a missing or empty value. Text that is not a JSON array is
     * logged under the stripped key name and also gives null.
     */
    public JSONArray getJsonArray(String str) {
        String rawValue = getRawValue(str);
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        try {
            return new JSONArray(rawValue);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(str) + ": " + rawValue + ", falling back to default");
            return null;
        }
    }

    /**
     * Follows the same null rules as getEventTime, but parses an int, so a value outside the int
     * range also gives null.
     */
    public Integer getInteger(String str) {
        String rawValue = getRawValue(str);
        if (TextUtils.isEmpty(rawValue)) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(rawValue));
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(str) + "(" + rawValue + ") into an int");
            return null;
        }
    }

    /**
     * Calls zzJ with code 3 and the parcel from zza(), then reads a VisibleRegion from the reply
     * through zzc.zza with VisibleRegion.CREATOR. A RemoteException is rethrown unchecked as
     * RuntimeRemoteException.
     */
    public VisibleRegion getVisibleRegion() {
        try {
            zza proxy = (MapDelegateProxy) this.payload;
            Parcel parcel = proxy.zzJ(3, proxy.zza());
            VisibleRegion region = (VisibleRegion) zzc.zza(parcel, VisibleRegion.CREATOR);
            parcel.recycle();
            return region;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The stored JSON for the key becomes a map of fields, and "to" is then set to the key,
     * replacing any stored "to". The result has the form {"message": {...}}. A missing entry gives
     * null, and malformed JSON prints a stack trace and gives null.
     */
    public HashMap getMessageMap(String str) {
        String string = getPrefs().getString(str, null);
        if (string != null) {
            try {
                HashMap hashMap = new HashMap(1);
                HashMap jsonToMap = jsonToMap(new JSONObject(string));
                jsonToMap.put("to", str);
                hashMap.put("message", jsonToMap);
                return hashMap;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Deletes the stored message, then removes the id followed by a comma from the comma-separated
     * "notification_ids" list. For example, removing "b" from "a,b,c," leaves "a,c,". An empty
     * list is left untouched.
     */
    public void removeNotificationId(String str) {
        getPrefs().edit().remove(str).apply();
        String string = getPrefs().getString("notification_ids", "");
        if (string.isEmpty()) {
            return;
        }
        getPrefs().edit().putString("notification_ids", string.replace(str.concat(","), "")).apply();
    }

    @Override
    public void addToCollectionParentIndex(PathRef path) {
        ((CollectionParentIndex) this.payload).add(path);
    }

    /**
     * "1" counts as true. Any other text is true only for "true" in any case, and a missing value
     * is false.
     */
    public boolean getBoolean(String str) {
        String rawValue = getRawValue(str);
        if ("1".equals(rawValue)) {
            return true;
        }
        return Boolean.parseBoolean(rawValue);
    }

    /**
     * Builds the path "/" plus the method's full name. A non-null payload is Base64-encoded into
     * the query string and marks the stream so that its payload is in the path. For example, bytes
     * {1,2,3} give "?AQID". The stream state is started under its lock. On a throw, the trailing
     * Trace.instance step still runs; any throwable from it is added as suppressed to the
     * original, which is rethrown.
     */
    public void sendRequest(Metadata headers, byte[] payload) {
        Trace.begin();
        try {
            String path = "/" + ((ClientStream) this.payload).method.fullName;
            if (payload != null) {
                ((ClientStream) this.payload).payloadInPath = true;
                path = path + "?" + BaseEncoding.base64().encode(payload);
            }
            synchronized (((ClientStream) this.payload).state.lock) {
                StreamState.start(((ClientStream) this.payload).state, headers, path);
            }
        } catch (Throwable th) {
            try {
                Trace.instance.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        Trace.instance.getClass();
    }

    /**
     * Stores the completer on the chain exactly once; a second call fails the state check. The
     * returned text is only a readable tag that includes the chain.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        FutureChain chain = (FutureChain) this.payload;
        StateCheck.checkState("The result can only set once!", chain.completer == null);
        chain.completer = completer;
        return "FutureChain[" + chain + "]";
    }
}
