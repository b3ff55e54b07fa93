// Stand-in for ResourcesCompat.FontCallback.
package layoutsupport;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    /**
     * Gets no reason code, unlike ResourcesCompat's onFontRetrievalFailed(int).
     */
    void onFailed();
}
