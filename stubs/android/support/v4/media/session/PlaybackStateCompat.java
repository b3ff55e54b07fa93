// Stand-in for androidx.media's PlaybackStateCompat.
package android.support.v4.media.session;

public class PlaybackStateCompat {
}
