// Stand-in for emoji2's FontRequestMetadataLoader: the font to fetch and the callback waiting for it.
package emoji;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import support.Composite;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final Uri fontUri;
    public Callback callback;

    public FontMetadataLoader(Context context, Uri fontUri, Callback callback) {
        this.context = context;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    public FontInfo fetchFont() {
        // Only opens the URI rather than querying a font provider; a failed open gives result code
        // 1.
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fontUri, "r")) {
            return new FontInfo(fontUri, 0);
        } catch (Exception e) {
            return new FontInfo(fontUri, 1);
        }
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }

    public static class FontInfo {
        public final Uri uri;
        public final int resultCode;

        public FontInfo(Uri uri, int resultCode) {
            this.uri = uri;
            this.resultCode = resultCode;
        }
    }

    public static class Callback {
        public Composite repo;
        public Throwable failure;

        public void onLoaded(Composite repo) {
            this.repo = repo;
        }

        public void onFailed(Throwable failure) {
            this.failure = failure;
        }
    }
}
