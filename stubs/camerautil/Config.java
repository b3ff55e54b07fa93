// Stand-in for CameraX's Quirks: here the video sizes that a quirk rules out.
package camerautil;

import java.util.Set;

public class Config {
    public final Set<String> unsupportedSizes;

    public Config(Set<String> unsupportedSizes) {
        this.unsupportedSizes = unsupportedSizes;
    }
}
