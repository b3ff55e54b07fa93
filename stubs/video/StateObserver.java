// Stand-in for a CameraX state observer.
package video;

public class StateObserver {
}
