// Stand-in for CameraX's LargeJpegImageQuirk: Samsung (a) and Vivo (e()) models whose JPEGs carry padding after the end marker.
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class LargeJpegImageQuirk {
    public static final Set<String> a = new HashSet<>(Arrays.asList("SM-G930T", "SM-G930V", "SM-S901B", "SM-S906B", "SM-A520F"));
    private static final Set<String> VIVO_MODELS = new HashSet<>(Arrays.asList("V2039", "V2040"));

    public static boolean e() {
        return "Vivo".equalsIgnoreCase(Build.BRAND) && VIVO_MODELS.contains(Build.MODEL.toUpperCase(Locale.US));
    }

    public static boolean load() {
        return "Samsung".equalsIgnoreCase(Build.BRAND) && a.contains(Build.MODEL.toUpperCase(Locale.US)) || e();
    }
}
