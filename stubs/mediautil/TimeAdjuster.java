// Stand-in for media3's TimestampAdjuster: the fields that a section reader reads.
package mediautil;

public class TimeAdjuster {
    public long lastUnadjustedTimestampUs = -9223372036854775807L;
    public long timestampOffsetUs;
    public long firstSampleTimestampUs;

    public TimeAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }
}
