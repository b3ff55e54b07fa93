// Stand-in for CameraX's CameraCaptureResult.
package tasks;

public class CaptureResult {
}
