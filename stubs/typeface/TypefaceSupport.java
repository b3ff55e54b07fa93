// Stand-in for TypefaceCompat's implementation: the typeface of the first fetched font file.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import emoji.FontMetadataLoader.FontInfo;

public class TypefaceSupport {
    public static final TypefaceSupport impl = new TypefaceSupport();

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        try {
            return fonts.length == 0 ? null : Typeface.create(Typeface.createFromFile(fonts[0].uri.getPath()), style);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
