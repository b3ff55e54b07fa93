// Stand-in for CameraX's VideoOutput (the Recorder that a VideoCapture feeds).
package video;

public interface CaptureOutput {
}
