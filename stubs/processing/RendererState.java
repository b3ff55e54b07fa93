// Stand-in for a CameraX class that holds the encoder surface listener.
package processing;

public class RendererState {
    public final Object listener;

    public RendererState(Object listener) {
        this.listener = listener;
    }
}
