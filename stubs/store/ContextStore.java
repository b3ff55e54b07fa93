// Stand-in for media3's DefaultRenderersFactory: the context it builds renderers for.
package store;

import android.content.Context;

public class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context;
    }
}
