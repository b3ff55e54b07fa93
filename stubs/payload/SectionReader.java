// Stand-in for media3's SectionPayloadReader.
package payload;

import extractor.OutputSink;
import mediautil.ByteArrayReader;
import mediautil.TimeAdjuster;
import trackids.TrackIds;

public interface SectionReader {
    void init(TimeAdjuster adjuster, OutputSink output, TrackIds ids);

    void consume(ByteArrayReader data);
}
