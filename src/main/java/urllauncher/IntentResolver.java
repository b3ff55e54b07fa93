package urllauncher;

import android.content.Context;

/**
 * Resolves url_launcher's intents against the packages of its context.
 */
public final class IntentResolver {
    public final Context context;
    public final int kind;

    public IntentResolver(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
