// Stand-in for Flutter's BasicMessageChannel.Reply.
package s6;

public interface c_2 {
    void i(Object reply);
}
