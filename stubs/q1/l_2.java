// Stand-in for media3's MediaCodecInfo: b its mime type, c() whether it supports a format's codec profile and level.
package q1;

import java.util.List;

public class l_2 {
    public final String b;
    public final List<String> supportedCodecs;

    public l_2(String mimeType, List<String> supportedCodecs) {
        this.b = mimeType;
        this.supportedCodecs = supportedCodecs;
    }

    /**
     * Only exact codec strings pass here; media3 compares the parsed profile and level.
     */
    public boolean c(a1.q_2 format, boolean checkPerformanceCapabilities) {
        return format.codecs == null || supportedCodecs.contains(format.codecs);
    }
}
