// Stand-in for an unidentified handler of intents delivered on another thread.
package support;

import android.content.Intent;
import java.util.function.Consumer;

public class IntentHandler {
    public final Consumer<Intent> handler;

    public IntentHandler(Consumer<Intent> handler) {
        this.handler = handler;
    }

    public void handle(Intent intent) {
        handler.accept(intent);
    }
}
