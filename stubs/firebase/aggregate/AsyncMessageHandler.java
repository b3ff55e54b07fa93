// Stand-in for Flutter's BasicMessageChannel.Reply.
package firebase.aggregate;

public interface AsyncMessageHandler extends reply.ResultHolder {
    void handleMessage(Object reply);

    @Override
    default void send(Object reply) {
        handleMessage(reply);
    }
}
