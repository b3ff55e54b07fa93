// Stand-in for Flutter's BasicMessageChannel, under the name that the web view callbacks use.
package app.channel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public class PigeonChannel extends channel.PigeonChannel {
    public PigeonChannel(int kind, BinaryMessenger messenger, MessageCodec<Object> codec, Object taskQueue, String name) {
        super(kind, messenger, codec, taskQueue, name);
    }
}
