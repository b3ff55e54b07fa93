// Stand-in for Flutter's BasicMessageChannel.MessageHandler.
package firebase.aggregate;

import channel.MessageHandler;

public interface BinaryMessageHandler extends MessageHandler {
    void queryAggregate(Object message, reply.ResultHolder reply);

    @Override
    default void onMessage(Object message, reply.ResultHolder reply) {
        queryAggregate(message, reply);
    }
}
