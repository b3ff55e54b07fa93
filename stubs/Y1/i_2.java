// Stand-in for media3's SubtitleInputBuffer: v is timeUs, c(flag) getFlag, e() clear.
package Y1;

public class i_2 {
    public long v;
    public int flags;
    public final int bufferReplacementMode;

    public i_2(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public boolean c(int flag) {
        return (flags & flag) == flag;
    }

    public void e() {
        flags = 0;
        v = 0;
    }
}
