// Stand-in for the merged class of Flutter's BasicMessageChannel and a Dagger provider of one
// instance.
package messagingcore;

import channel.MessageHandler;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class PigeonChannel extends channel.PigeonChannel {
    public final Object instance;

    public PigeonChannel(int kind, BinaryMessenger messenger, MessageCodec<Object> codec, Object taskQueue, String name) {
        super(kind, messenger, codec, taskQueue, name);
        this.instance = null;
    }

    public PigeonChannel(int kind, Object instance) {
        super(kind, null, null, null, null);
        this.instance = instance;
    }

    public void setHandler(MessageHandler handler) {
        setMessageHandler(handler);
    }

    public Object get() {
        return instance;
    }
}
