// Stand-in for the R8-merged class s_2; here ReLinker's logger.
package android.support.v4.media.session;

import android.util.Log;
import java.util.Locale;

public class s_2 {
    public static void d0(String format, Object... args) {
        Log.d("ReLinker", String.format(Locale.US, format, args));
    }
}
