// Stand-in for the two captures of CameraX's Recorder audio source callback.
package recording;

public class CallbackPair {
    public final Object first;
    public final Object second;

    public CallbackPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
