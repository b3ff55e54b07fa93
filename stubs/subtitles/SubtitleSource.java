// Stand-in for media3's Subtitle.
package subtitles;

import java.util.List;

public interface SubtitleSource {
    int getLength();

    long getPresentationTime(int index);

    int findSyncSample(long timeUs);

    List<Object> buildCues(long timeUs);
}
