package webview;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Pigeon codec of the proxy-api plugins; kind 0 serves webview_flutter, kind 1
 * camera_android_camerax. A platform instance travels as type 128 and its identifier, kept here
 * in both directions.
 */
public class PigeonCodec extends StandardMessageCodec {
    public final Map<Long, Object> instances = new HashMap<>();
    /**
     * Identity keys, so two equal but distinct objects get separate identifiers.
     */
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();
    // Identifiers below this one are left to the Dart side.
    private long nextIdentifier = 65536;

    public PigeonCodec(int kind) {
    }

    public void addInstance(long identifier, Object instance) {
        instances.put(identifier, instance);
        identifiers.put(instance, identifier);
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        // Values the standard codec encodes itself pass through; any other object is sent by
        // identifier.
        if (value == null || value instanceof Boolean || value instanceof Number || value instanceof CharSequence
                || value instanceof byte[] || value instanceof List || value instanceof Map) {
            super.writeValue(stream, value);
            return;
        }
        Long identifier = identifiers.get(value);
        if (identifier == null) {
            // The first send of an object takes the next identifier (65536, then 65537) and
            // records it in both maps.
            identifier = nextIdentifier++;
            addInstance(identifier, value);
        }
        stream.write(128);
        super.writeValue(stream, identifier);
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type == (byte) 128) {
            // An identifier this side has never seen reads as null.
            return instances.get(((Number) readValue(buffer)).longValue());
        }
        return super.readValueOfType(type, buffer);
    }
}
