package app.media;

import android.net.Uri;

/**
 * Immutable holder. The byte array is kept as passed, not copied, and size is supplied by the
 * caller rather than taken from bytes.
 */
public final class CachedAsset {
    public final String path;
    public final String name;
    public final long size;
    public final byte[] bytes;
    public final Uri uri;

    public CachedAsset(String path, String name, Uri uri, long size, byte[] bytes) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.bytes = bytes;
        this.uri = uri;
    }
}
