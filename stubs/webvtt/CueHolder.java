// Stand-in for media3's WebvttCueInfo.
package webvtt;

import captions.Cue;

public class CueHolder {
    public final Cue cue;
    public final long startTime;
    public final long endTime;

    public CueHolder(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
