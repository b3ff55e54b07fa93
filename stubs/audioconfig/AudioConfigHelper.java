// Stand-in for CameraX's AudioConfigUtil.
package audioconfig;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import recorder.AudioSpec;

public final class AudioConfigHelper {
    public static int resolveAudioSource(AudioSpec spec) {
        return spec.source != -1 ? spec.source : MediaRecorder.AudioSource.CAMCORDER;
    }

    public static int resolveAudioFormat(AudioSpec spec) {
        return spec.sourceFormat != -1 ? spec.sourceFormat : AudioFormat.ENCODING_PCM_16BIT;
    }

    // The initial rate, or the nearest bound of the range; the encode rate follows the
    // capture-to-encode ratio when one is given.
    public static Rates selectSampleRates(Range<Integer> range, int initialRate, int channelCount, int format, Rational captureToEncode) {
        int capture = range.clamp(initialRate);
        int encode = captureToEncode == null ? capture : (int) (capture / captureToEncode.doubleValue());
        return new Rates(capture, encode);
    }

    public static class Rates {
        public final int captureRate;
        public final int encodeRate;

        public Rates(int captureRate, int encodeRate) {
            this.captureRate = captureRate;
            this.encodeRate = encodeRate;
        }
    }
}
