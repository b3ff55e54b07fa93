// Stand-in for androidx.media's MediaMetadataCompat.
package android.support.v4.media;

public class MediaMetadataCompat {
}
