// Stand-in for Flutter's BasicMessageChannel.Reply.
package messaging;

public interface AsyncMessageHandler extends reply.ResultHolder {
    void reply(Object reply);

    @Override
    default void send(Object reply) {
        reply(reply);
    }
}
