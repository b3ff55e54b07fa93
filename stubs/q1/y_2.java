// Stand-in for media3's MediaCodecUtil.ScoreProvider.
package q1;

public interface y_2 {
    int a(Object codecInfo);
}
