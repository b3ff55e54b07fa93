// Stand-in for Kotlin's listOf(vararg): the array as a fixed-size list.
package app.arrays;

import java.util.Arrays;
import java.util.List;

public final class ArgsEncoder {
    public static List<Object> toList(Object[] values) {
        return Arrays.asList(values);
    }
}
