// Stand-in for CameraX's VideoOutput.
package video;

public interface CaptureOutput {
}
