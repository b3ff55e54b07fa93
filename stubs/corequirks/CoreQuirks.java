// Stand-in for CameraX core's DeviceQuirks: the quirks that load on this device.
package corequirks;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import java.util.ArrayList;
import java.util.List;
import tasks.Quirks;

public class CoreQuirks {
    public static final Quirks QUIRKS = new Quirks(load());

    private static List<Object> load() {
        List<Object> quirks = new ArrayList<>();
        if (LargeJpegImageQuirk.load()) {
            quirks.add(new LargeJpegImageQuirk());
        }
        return quirks;
    }
}
