// Stand-in for camera2's DeviceQuirks: no camera2 quirk of this project loads on the device here.
package camera2quirks;

import java.util.ArrayList;
import tasks.Quirks;

public class Camera2Quirks {
    public static final Quirks QUIRKS = new Quirks(new ArrayList<>());
}
