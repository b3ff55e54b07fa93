// Stand-in for the engine's messenger: platform handlers by channel name, and the Dart side,
// which the example or a test plays.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    public interface DartReceiver {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private DartReceiver dartSide;

    /** Receives what the platform sends to Dart; what was sent while unset comes first, in order. */
    public void setDartSide(DartReceiver dartSide) {
        this.dartSide = dartSide;
        while (dartSide != null && !pending.isEmpty()) {
            pending.poll().run();
        }
    }

    // A sender leaves a message positioned at its end, as the engine reads it.
    private static ByteBuffer received(ByteBuffer message) {
        return message == null ? null : (ByteBuffer) message.flip();
    }

    private static BinaryReply flipping(BinaryReply reply) {
        return answer -> {
            if (reply != null) {
                reply.reply(received(answer));
            }
        };
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (dartSide == null) {
            pending.add(() -> send(channel, message, callback));
        } else {
            dartSide.onMessage(channel, received(message), flipping(callback));
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A message from the Dart side; a channel with no handler gets an empty reply. */
    public void sendFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            flipping(reply).reply(null);
        } else {
            handler.onMessage(received(message), flipping(reply));
        }
    }
}
