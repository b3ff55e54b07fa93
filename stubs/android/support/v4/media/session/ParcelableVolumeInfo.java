// Stand-in for androidx.media's ParcelableVolumeInfo.
package android.support.v4.media.session;

public class ParcelableVolumeInfo {
}
