package app.media;

import android.net.Uri;

/**
 * Immutable holder. The byte array is kept as passed, not copied, and length is supplied by the
 * caller rather than taken from data.
 */
public final class CachedAsset {
    public final String key;
    public final String mimeType;
    public final long length;
    public final byte[] data;
    public final Uri uri;

    public CachedAsset(String key, String mimeType, Uri uri, long length, byte[] data) {
        this.key = key;
        this.mimeType = mimeType;
        this.length = length;
        this.data = data;
        this.uri = uri;
    }
}
