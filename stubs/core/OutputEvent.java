// Stand-in for CameraX's SurfaceOutput.Event.
package core;

public class OutputEvent {
    public OutputEvent(Object surfaceOutput) {
    }
}
