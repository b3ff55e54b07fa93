// Stand-in for Kotlin's listOf(element).
package lists;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static List<Object> singleton(Object value) {
        return Collections.singletonList(value);
    }
}
