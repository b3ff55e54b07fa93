// Stand-in for Flutter's BasicMessageChannel.Reply.
package reply;

public interface ResultHolder {
    void send(Object reply);
}
