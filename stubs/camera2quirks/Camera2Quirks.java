// Stand-in for camera2's DeviceQuirks: the camera2 quirks that load on this device.
package camera2quirks;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import java.util.ArrayList;
import java.util.List;
import tasks.Quirks;

public class Camera2Quirks {
    public static final Quirks QUIRKS = new Quirks(load());

    /**
     * Only two quirks are checked here, while camera2's quirk loader checks many more.
     */
    private static List<Object> load() {
        List<Object> quirks = new ArrayList<>();
        if (SmallDisplaySizeQuirk.load()) {
            quirks.add(new SmallDisplaySizeQuirk());
        }
        if (ExtraSupportedSurfaceCombinationsQuirk.load()) {
            quirks.add(new ExtraSupportedSurfaceCombinationsQuirk());
        }
        return quirks;
    }
}
