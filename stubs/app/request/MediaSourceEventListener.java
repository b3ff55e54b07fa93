// Stand-in for a media3 MediaSourceEventListener: it keeps each event that it is given.
package app.request;

import java.util.ArrayList;
import java.util.List;

public class MediaSourceEventListener {
    public final List<Object[]> events = new ArrayList<>();

    public void handle(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        events.add(new Object[] {windowIndex, mediaPeriodId, mediaLoadData});
    }
}
