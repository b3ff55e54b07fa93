// Stand-in for firebase-messaging's EnhancedIntentService.
package app.intents;

import android.content.Intent;
import java.util.ArrayList;

public class IntentHandler {
    public final ArrayList<Intent> finished = new ArrayList<>();

    /**
     * Only records the intent; EnhancedIntentService leaves handleIntent abstract.
     */
    public void handleIntent(Intent intent) {
        finished.add(intent);
    }
}
