// Stand-in for Flutter's BasicMessageChannel.Reply, as the camera handlers answer through it.
package replies;

public interface ResultHolder extends reply.ResultHolder {
    default void reply(Object reply) {
        send(reply);
    }
}
