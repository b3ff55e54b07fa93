// Stand-in for media3's Format: m is sampleMimeType.
package a1;

public class q_2 {
    public final String m;
    public final String codecs;

    public q_2(String sampleMimeType, String codecs) {
        this.m = sampleMimeType;
        this.codecs = codecs;
    }
}
