// Stand-in for CameraX's VideoCapture: currentState() getOutput, isReady()
// setTargetRotationInternal, cancel() sendTransformationInfoIfReady (no camera bound here).
package video;

import config.ConfigSnapshot;
import java.util.HashMap;
import support.CaptureBuilder;
import videoconfig.CaptureConfig;

/**
 * cancel() is empty here, whereas CameraX's sendTransformationInfoIfReady updates the surface
 * request of a bound camera.
 */
public class CaptureUseCase {
    public static final CaptureConfig defaults = new CaptureConfig(ConfigSnapshot.from(new HashMap<String, Object>()));
    public final CaptureConfig config;
    public int targetRotation = -1;

    public CaptureUseCase(CaptureConfig config) {
        this.config = config;
    }

    public Object currentState() {
        return config.config.options.get(CaptureBuilder.OPTION_VIDEO_OUTPUT);
    }

    public boolean isReady(int rotation) {
        if (rotation == targetRotation) {
            return false;
        }
        targetRotation = rotation;
        return true;
    }

    public void cancel() {
    }
}
