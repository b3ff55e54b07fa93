// Stand-in for media3's MediaCodecUtil: b() is getAlternativeCodecMimeType.
package q1;

public class z_2 {
    public static String b(a1.q_2 format) {
        if ("audio/eac3-joc".equals(format.m)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(format.m) && format.codecs != null) {
            // Any dvhe or dvh1 string gives HEVC here; media3 maps by Dolby Vision profile.
            if (format.codecs.startsWith("dvhe") || format.codecs.startsWith("dvh1")) {
                return "video/hevc";
            }
            if (format.codecs.startsWith("dvav") || format.codecs.startsWith("dva1")) {
                return "video/avc";
            }
        }
        return null;
    }
}
