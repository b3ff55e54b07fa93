// Stand-in for a merged builder: kind 11 the maps plugin's TileOverlayBuilder (its options in
// value), kind 21 gRPC's InsightBuilder.
package common;

import java.util.ArrayList;
import routing.RouteConfig;

public class Holder {
    public final int kind;
    public Object value;

    public Holder(int kind) {
        this.kind = kind;
        this.value = kind == 11 ? new RouteConfig() : new ArrayList<String>();
    }

    @SuppressWarnings("unchecked")
    public void add(String entry) {
        ((ArrayList<String>) value).add(entry);
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
