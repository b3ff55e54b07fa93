// Stand-in for androidx.media's MediaControllerCompat.Callback.
package playback;

public class ControllerCallback {
}
