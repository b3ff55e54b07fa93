// Stand-in for Flutter's BasicMessageChannel.MessageHandler.
package channel;

import reply.ResultHolder;

public interface MessageHandler {
    void onMessage(Object message, ResultHolder reply);
}
