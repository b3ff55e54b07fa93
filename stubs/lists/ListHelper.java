// Stand-in for Kotlin's listOf(element).
package lists;

import java.util.Collections;
import java.util.List;

public class ListHelper {
    public static List<Object> singleton(Object element) {
        return Collections.singletonList(element);
    }
}
