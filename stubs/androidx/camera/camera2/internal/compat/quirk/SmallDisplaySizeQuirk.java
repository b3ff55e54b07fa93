// Stand-in for CameraX's SmallDisplaySizeQuirk: models whose display reports a size smaller than it is.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SmallDisplaySizeQuirk {
    private static final List<String> MODELS = Arrays.asList("REDMI NOTE 8", "REDMI NOTE 7", "SM-A207M");

    public static boolean load() {
        return MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
