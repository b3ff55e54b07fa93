// Stand-in for CameraX's TakePictureManager: its incomplete requests.
package capture;

import java.util.ArrayList;

public class CaptureRegistry {
    public final ArrayList<Object> sessions = new ArrayList<>();
}
