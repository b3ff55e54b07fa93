// Stand-in for merged statics: FlutterFire's ContextHolder (appContext) and AppCompatResources.getDrawable.
package logs;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class Logger {
    public static Context appContext;

    public static Drawable getDrawable(Context context, int id) {
        // Reads from the context directly, without AppCompat's vector and tint handling.
        return context.getDrawable(id);
    }
}
