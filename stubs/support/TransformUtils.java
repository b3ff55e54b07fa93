// Stand-in for CameraX's TransformUtils.
package support;

import android.graphics.RectF;

public class TransformUtils {
    public static final RectF UNIT_RECT = new RectF(0, 0, 1, 1);
}
