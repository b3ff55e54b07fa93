// Stand-in for media3's MediaMetricsListener: x droppedFrames, y playedFrames, n pendingPlayerError, v ioErrorType.
package i1;

public class j_2 {
    public int x;
    public int y;
    public a1.I_2 n;
    public int v;
}
