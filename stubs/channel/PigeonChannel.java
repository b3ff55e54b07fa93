// Stand-in for Flutter's BasicMessageChannel: messages in the channel's codec over the messenger.
// The leading number is the id of the merged class that it stood under, and the task queue is
// not used.
package channel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import reply.ResultHolder;

public class PigeonChannel {
    public final BinaryMessenger messenger;
    public final MessageCodec<Object> codec;
    public final String name;

    public PigeonChannel(int kind, BinaryMessenger messenger, MessageCodec<Object> codec, Object taskQueue, String name) {
        this.messenger = messenger;
        this.codec = codec;
        this.name = name;
    }

    public void setMessageHandler(MessageHandler handler) {
        // Handler exceptions propagate here; Flutter logs them and replies null.
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage(codec.decodeMessage(message),
                        answer -> reply.reply(codec.encodeMessage(answer))));
    }

    public void send(Object message, ResultHolder callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : answer -> callback.send(codec.decodeMessage(answer)));
    }
}
