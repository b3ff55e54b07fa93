// Stand-in for media3's TrackOutput: it keeps the formats, data and samples given to it.
package extractor;

import formats.TrackFormat;
import java.util.ArrayList;
import java.util.List;
import mediautil.ByteArrayReader;

public class SampleOutput {
    public final int type;
    public final List<TrackFormat> formats = new ArrayList<>();
    public final List<long[]> samples = new ArrayList<>();
    public int dataBytes;

    public SampleOutput(int type) {
        this.type = type;
    }

    public void format(TrackFormat format) {
        formats.add(format);
    }

    public void sampleData(ByteArrayReader data, int length, int part) {
        // Skips the bytes and only counts them, keeping no data, unlike media3's SampleQueue.
        data.position += length;
        dataBytes += length;
    }

    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        samples.add(new long[] {timeUs, flags, size, offset});
    }
}
