// Stand-in for CameraX's ExtraSupportedSurfaceCombinationsQuirk: models that take more stream combinations.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ExtraSupportedSurfaceCombinationsQuirk {
    private static final List<String> MODELS = Arrays.asList("SM-G930T", "SM-G930V", "PIXEL");

    public static boolean load() {
        return MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
