// Stand-in for CameraX's CameraInternal.
package tasks;

public class SurfaceListener {
}
