// Stand-in for media3's AudioCapabilities: a plugged HDMI sink's, else stereo PCM.
package audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

public class AudioSupport {
    public final int[] encodings;
    public final int maxChannelCount;

    public AudioSupport(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Unlike media3, this stub ignores the context, attributes and routed device and reads only
     * the plug intent.
     */
    public static AudioSupport read(Context context, Intent intent, Object audioAttributes, Object routedDevice) {
        if (intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            return new AudioSupport(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                    intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        }
        return new AudioSupport(new int[] {AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
