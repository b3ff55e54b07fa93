// Stand-in for CameraX's CameraCaptureCallback.
package tasks;

public abstract class Task {
}
