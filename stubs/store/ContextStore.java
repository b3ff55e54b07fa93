// Stand-in for media3's DefaultRenderersFactory.
package store;

import android.content.Context;

public class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}
