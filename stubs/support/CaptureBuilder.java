// Stand-in for CameraX's VideoCapture.Builder.
package support;

import java.util.HashMap;
import java.util.Map;
import video.CaptureOutput;

public class CaptureBuilder {
    public static final String OPTION_VIDEO_OUTPUT = "camerax.video.VideoCapture.videoOutput";
    public final Map<String, Object> options = new HashMap<>();

    public CaptureBuilder(CaptureOutput output) {
        options.put(OPTION_VIDEO_OUTPUT, output);
    }
}
