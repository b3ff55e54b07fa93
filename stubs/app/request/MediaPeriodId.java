// Stand-in for media3's MediaSource.MediaPeriodId.
package app.request;

public class MediaPeriodId {
}
