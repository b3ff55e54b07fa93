// Stand-in for Flutter's message codec, as a static decoder.
package channels;

import io.flutter.plugin.common.StandardMessageCodec;
import java.nio.ByteBuffer;

public class MessageCodec {
    public static Object decodeMessage(ByteBuffer message) {
        return StandardMessageCodec.INSTANCE.decodeMessage(message);
    }
}
