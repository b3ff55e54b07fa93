// Stand-in for Flutter's BasicMessageChannel.Reply, under the name the Pigeon replies implement.
package messaging;

public interface AsyncMessageHandler extends reply.ResultHolder {
    void reply(Object reply);

    @Override
    default void send(Object reply) {
        reply(reply);
    }
}
