// Stand-in for CameraX's ImageReaderProxys: an isolated reader is known here by the size of its images.
package sizing;

import android.util.Size;

public final class SizeCalculator {
    public static Size calculate(int width, int height, int format, int maxImages) {
        return new Size(width, height);
    }
}
