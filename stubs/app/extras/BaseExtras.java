// Stand-in for AndroidX lifecycle's CreationExtras: the map of extras it holds.
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseExtras {
    public final Map<Object, Object> extras = new LinkedHashMap<>();
}
