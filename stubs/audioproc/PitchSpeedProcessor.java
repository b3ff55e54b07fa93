// Stand-in for media3's SonicAudioProcessor: the state that its inlined constructor sets.
package audioproc;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

/**
 * Unlike media3, nothing is set here: speed and pitch stay 0, formats and buffers null.
 */
public class PitchSpeedProcessor implements SoundProcessor {
    public float speed;
    public float pitch;
    public SoundFormat pendingInputFormat;
    public SoundFormat pendingOutputFormat;
    public SoundFormat inputFormat;
    public SoundFormat outputFormat;
    public ByteBuffer buffer;
    public ShortBuffer shortBuffer;
    public ByteBuffer outputBuffer;
    public int pendingOutputSampleRate;
}
