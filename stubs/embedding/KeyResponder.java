// Stand-in for Flutter's KeyboardManager.Responder.
package embedding;

import android.view.KeyEvent;
import common.ResponseCallback;

public interface KeyResponder {
    void handleEvent(KeyEvent event, ResponseCallback callback);
}
