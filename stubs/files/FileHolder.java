// Stand-in for CameraX's ImageCapture.OutputFileResults.
package files;

public class FileHolder {
}
