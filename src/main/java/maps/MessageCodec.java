/*
 * Adds one type to Flutter's standard codec. A ValueHolder is written as tag 129 followed by its
 * [x, y] list, and tag 129 is read back as a new ValueHolder. Every other value goes to the
 * standard codec.
 */
package maps;

import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** google_maps_flutter's Pigeon codec: a PlatformPoint travels as type 129 with [x, y]. */
public class MessageCodec extends StandardMessageCodec {
    public static final MessageCodec DEFAULT = new MessageCodec();

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof ValueHolder) {
            stream.write(129);
            writeValue(stream, ((ValueHolder) value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        if (type == (byte) 129) {
            List<Object> list = (List<Object>) readValue(buffer);
            // Reading through Number and longValue accepts either Integer or Long, which the
            // standard codec chooses by size.
            return new ValueHolder(((Number) list.get(0)).longValue(), ((Number) list.get(1)).longValue());
        }
        return super.readValueOfType(type, buffer);
    }
}
