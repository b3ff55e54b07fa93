// Stand-in for CameraX's AudioSpec; -1 leaves a value to the profile or the default.
package recorder;

import android.util.Range;

public class AudioSpec {
    public final int source;
    public final int sourceFormat;
    public final int channelCount;
    public final Range<Integer> sampleRateRange;

    public AudioSpec(int source, int sourceFormat, int channelCount, Range<Integer> sampleRateRange) {
        this.source = source;
        this.sourceFormat = sourceFormat;
        this.channelCount = channelCount;
        this.sampleRateRange = sampleRateRange;
    }
}
