/*
 * Declares setters for a heatmap's data, gradient, maximum intensity, opacity and radius, one
 * value each.
 */
package maps;

import gradient.Gradient;
import java.util.ArrayList;

public interface HeatmapOptionsSink {
    void setData(ArrayList<Object> data);

    void setGradient(Gradient gradient);

    void setMaxIntensity(double maxIntensity);

    void setOpacity(double opacity);

    void setRadius(int radius);
}
