// Stand-in for Flutter's KeyEventChannel: the event as a map on flutter/keyevent, answered with
// {handled: bool}.
package replies;

import android.view.KeyEvent;
import common.ResponseCallback;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.util.HashMap;
import java.util.Map;

public class KeyEventChannel {
    public final BinaryMessenger messenger;

    public KeyEventChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void sendFlutterKeyEvent(KeyEvent event, ResponseCallback callback) {
        // Sends only type and keyCode, via StandardMessageCodec; Flutter's channel sends more key
        // fields as JSON.
        Map<String, Object> message = new HashMap<>();
        message.put("type", event.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown");
        message.put("keyCode", event.getKeyCode());
        StandardMessageCodec codec = StandardMessageCodec.INSTANCE;
        messenger.send("flutter/keyevent", codec.encodeMessage(message), reply -> {
            Object answer = codec.decodeMessage(reply);
            callback.onKeyEventHandled(answer instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) answer).get("handled")));
        });
    }
}
