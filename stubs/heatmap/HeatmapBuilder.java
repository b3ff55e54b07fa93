// Stand-in for android-maps-utils' HeatmapTileProvider.Builder: the options it collects.
package heatmap;

import gradient.Gradient;
import java.util.Collection;

public class HeatmapBuilder {
    public int radius;
    public Gradient gradient;
    public double opacity;
    public double maxIntensity;
    public Collection<?> data;
}
