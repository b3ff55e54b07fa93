// Stand-in for CameraX's no-op CameraCaptureCallback.
package tasks;

public final class EmptyTask extends Task {
}
