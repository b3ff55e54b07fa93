// Stand-in for media3's ExtractorOutput: one SampleOutput per track id.
package extractor;

import java.util.HashMap;
import java.util.Map;

public class OutputSink {
    public final Map<Integer, SampleOutput> tracks = new HashMap<>();

    public SampleOutput track(int id, int type) {
        return tracks.computeIfAbsent(id, key -> new SampleOutput(type));
    }
}
