// Stand-in for CameraX's VideoCaptureConfig.
package videoconfig;

import config.ConfigSnapshot;

public class CaptureConfig {
    public final ConfigSnapshot config;

    public CaptureConfig(ConfigSnapshot config) {
        this.config = config;
    }
}
