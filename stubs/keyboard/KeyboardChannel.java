// Stand-in for Flutter's KeyboardChannel: the handler that answers the framework's keyboard
// state requests.
package keyboard;

import io.flutter.plugin.common.BinaryMessenger;

public class KeyboardChannel {
    public final BinaryMessenger messenger;
    public Object handler;

    public KeyboardChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
