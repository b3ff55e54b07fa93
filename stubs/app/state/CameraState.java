// Stand-in for media3's MediaSourceEventListener.EventDispatcher: the window index it reports.
package app.state;

public class CameraState {
    public final int id;

    public CameraState(int id) {
        this.id = id;
    }
}
