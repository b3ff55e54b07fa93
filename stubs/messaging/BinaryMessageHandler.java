// Stand-in for Flutter's BasicMessageChannel.MessageHandler.
package messaging;

import channel.MessageHandler;

public interface BinaryMessageHandler extends MessageHandler {
    void handleMessage(Object message, replies.ResultHolder reply);

    @Override
    default void onMessage(Object message, reply.ResultHolder reply) {
        handleMessage(message, reply::send);
    }
}
