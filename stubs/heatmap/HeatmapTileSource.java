// Stand-in for android-maps-utils' HeatmapTileProvider: its default gradient.
package heatmap;

import android.graphics.Color;
import gradient.Gradient;

public class HeatmapTileSource {
    public static final Gradient DEFAULT_GRADIENT = new Gradient(new int[] {Color.rgb(102, 225, 0), Color.rgb(255, 0, 0)}, new float[] {0.2f, 1f});
}
