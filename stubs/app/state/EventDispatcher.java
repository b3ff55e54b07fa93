// Stand-in for media3's MediaSourceEventListener.EventDispatcher: the window index it reports.
package app.state;

public class EventDispatcher {
    public final int windowIndex;

    public EventDispatcher(int windowIndex) {
        this.windowIndex = windowIndex;
    }
}
