// Stand-in for a merged comparator; kind 14 orders media3's WebVTT cues by start time.
package persistence;

import java.util.Comparator;
import webvtt.CueHolder;

public class Comparator2 implements Comparator<Object> {
    public final int kind;

    public Comparator2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((CueHolder) a).startTime, ((CueHolder) b).startTime);
    }
}
