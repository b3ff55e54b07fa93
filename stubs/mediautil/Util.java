// Stand-in for media3's Util.
package mediautil;

import android.os.Build;
import java.util.Arrays;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    // binarySearchCeil without staying in bounds: the index of the first element above value
    // (or equal to it, when inclusive).
    public static int b(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (++index < array.length && array[index] == value) {
        }
        return inclusive ? index - 1 : index;
    }
}
