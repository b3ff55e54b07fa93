// Stand-in for the Flutter host object behind a message handler.
package messaging;

public class MessageHost {
}
