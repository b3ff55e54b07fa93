// Stand-in for CameraX's ImageCapture: its flash mode, the mode locked for a capture and the mode the camera has.
package capture;

import java.util.concurrent.atomic.AtomicReference;

public class CaptureUseCase {
    public final AtomicReference<Integer> lockedFlashMode = new AtomicReference<>();
    public int flashMode;
    public int cameraFlashMode;

    public int currentFlashMode() {
        return flashMode;
    }

    public void applyFlashMode() {
        synchronized (lockedFlashMode) {
            if (lockedFlashMode.get() == null) {
                cameraFlashMode = currentFlashMode();
            }
        }
    }
}
