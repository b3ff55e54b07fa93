// Stand-in for media3's DefaultBandwidthMeter.
package estimate;

import android.content.Context;
import com.google.common.collect.ImmutableList;
import java.util.HashMap;
import util.Clock;

public class Estimator {
    public static final ImmutableList<Long> defaults = ImmutableList.of(4_400_000L, 3_200_000L, 2_300_000L, 1_600_000L, 810_000L);
    public static Estimator instance;
    public final Context context;
    public final HashMap<Integer, Long> initialBitrateEstimates;
    public final int maxWeight;
    public final Clock clock;
    public final boolean resetOnNetworkTypeChange;

    public Estimator(Context context, HashMap<Integer, Long> initialBitrateEstimates, int maxWeight, Clock clock, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.maxWeight = maxWeight;
        this.clock = clock;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }
}
