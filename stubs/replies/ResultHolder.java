// Stand-in for Flutter's BasicMessageChannel.Reply.
package replies;

public interface ResultHolder extends reply.ResultHolder {
    default void reply(Object reply) {
        send(reply);
    }
}
