// Stand-in for Flutter's KeyEmbedderResponder: the event goes to the framework on flutter/keydata
// and a reply byte of 1 means it was handled.
package embedding;

import android.view.KeyEvent;
import common.ResponseCallback;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;

public class EmbedderResponder implements KeyResponder {
    public final BinaryMessenger messenger;

    public EmbedderResponder(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public void handleEvent(KeyEvent event, ResponseCallback callback) {
        ByteBuffer data = ByteBuffer.allocateDirect(16);
        data.putLong(event.getEventTime()).putInt(event.getAction()).putInt(event.getKeyCode());
        messenger.send("flutter/keydata", data, reply ->
                callback.onKeyEventHandled(reply != null && reply.remaining() > 0 && reply.get(0) != 0));
    }
}
