// Stand-in for media3's SubtitleDecoder.
package Y1;

public interface e_2 {
    void a(long outputStartTimeUs);

    void b(long positionUs);

    void c(i_2 inputBuffer);

    c_2 d();

    Object e();

    void flush();

    void release();
}
