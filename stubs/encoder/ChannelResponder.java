// Stand-in for Flutter's KeyChannelResponder.
package encoder;

import android.view.KeyEvent;
import common.ResponseCallback;
import embedding.KeyResponder;
import replies.KeyEventChannel;

public class ChannelResponder implements KeyResponder {
    public final KeyEventChannel channel;

    public ChannelResponder(KeyEventChannel channel) {
        this.channel = channel;
    }

    @Override
    public void handleEvent(KeyEvent event, ResponseCallback callback) {
        channel.sendFlutterKeyEvent(event, callback);
    }
}
