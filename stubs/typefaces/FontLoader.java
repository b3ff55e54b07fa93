// Stand-in for TypefaceCompat: its typeface cache, cache key and font file loading.
package typefaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import java.util.List;
import layoutsupport.FontCallback;

public final class FontLoader {
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);
    public static final Loader loader = new Loader();

    public static String key(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    public static Typeface loadFamily(Context context, Object family, Resources resources, int id, String path, int cookie, int style, FontCallback callback) {
        List<Integer> fonts = (List<Integer>) family;
        // Only the first font is loaded, through Resources.getFont; TypefaceCompat builds the
        // typeface from every entry of the family.
        Typeface typeface = fonts.isEmpty() ? null : loader.load(context, resources, fonts.get(0), path, style);
        if (typeface == null) {
            callback.onFailed();
            return null;
        }
        cache.put(key(resources, id, path, cookie, style), typeface);
        Typeface loaded = typeface;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFontRetrieved(loaded));
        return typeface;
    }

    public static class Loader {
        public Typeface load(Context context, Resources resources, int id, String path, int style) {
            try {
                return Typeface.create(resources.getFont(id), style);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
