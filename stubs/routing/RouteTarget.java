// Stand-in for the TileProvider that Google Maps asks for tiles.
package routing;

import android.support.v4.media.session.s_2;

public class RouteTarget {
    public final s_2 source;

    public RouteTarget(s_2 source) {
        this.source = source;
    }
}
