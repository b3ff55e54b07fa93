// Stand-in for CameraX's SurfaceOutput.Event.
package core;

public class OutputEvent {
    public final Object surfaceOutput;

    public OutputEvent(Object surfaceOutput) {
        this.surfaceOutput = surfaceOutput;
    }
}
