// Stand-in for media3's Util.
package d1;

import android.os.Build;

public class s_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
