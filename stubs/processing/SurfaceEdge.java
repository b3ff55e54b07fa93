// Stand-in for CameraX's SurfaceEdge.
package processing;

public class SurfaceEdge {
}
