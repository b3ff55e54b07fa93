// Stand-in for Flutter's BinaryMessenger.BinaryReply.
package messaging;

public class Reply {
}
