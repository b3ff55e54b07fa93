// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler.
package channels;

import java.nio.ByteBuffer;
import messaging.Reply;

public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
