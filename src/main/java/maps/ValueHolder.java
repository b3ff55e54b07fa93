/*
 * A pair of boxed Long coordinates; toList gives the [x, y] order that MessageCodec writes and
 * reads.
 */
package maps;

import java.util.Arrays;
import java.util.List;

/** google_maps_flutter's Messages.PlatformPoint. */
public class ValueHolder {
    public final Long x;
    public final Long y;

    public ValueHolder(Long x, Long y) {
        this.x = x;
        this.y = y;
    }

    List<Object> toList() {
        return Arrays.asList(x, y);
    }
}
