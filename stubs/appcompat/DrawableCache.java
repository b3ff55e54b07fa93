// Stand-in for AppCompat's ResourceManagerInternal: drawables it knows, by resource id.
package appcompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public final class DrawableCache {
    private static final DrawableCache INSTANCE = new DrawableCache();
    public final Cache cache = new Cache();

    public static DrawableCache getInstance() {
        return INSTANCE;
    }

    public static class Cache {
        public final SparseArray<Drawable> known = new SparseArray<>();

        /**
         * This stub applies no tint, unlike ResourceManagerInternal, and caches by id alone, for
         * any context.
         */
        public Drawable get(Context context, int id, boolean failIfNotKnown) {
            Drawable drawable = known.get(id);
            if (drawable == null && !failIfNotKnown) {
                drawable = context.getDrawable(id);
                known.put(id, drawable);
            }
            return drawable;
        }
    }
}
