// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler.
package channels;

import java.nio.ByteBuffer;
import messaging.Reply;

public interface MessageHandler {
    void writeBuffer(ByteBuffer message, Reply reply);
}
