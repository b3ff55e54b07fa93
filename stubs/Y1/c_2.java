// Stand-in for media3's SubtitleOutputBuffer (CeaOutputBuffer): c timeUs, e the subtitle, f subsampleOffsetUs, w its owner.
package Y1;

public class c_2 {
    public Owner w;
    public long c;
    public R4.A_2 e;
    public long f;
    public int flags;

    // DecoderOutputBuffer.Owner
    public interface Owner {
        void releaseOutputBuffer(c_2 buffer);
    }

    public void a(int flag) {
        flags |= flag;
    }

    public void clear() {
        flags = 0;
        e = null;
    }

    public void release() {
        w.releaseOutputBuffer(this);
    }
}
