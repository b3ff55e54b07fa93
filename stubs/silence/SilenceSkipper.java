// Stand-in for media3's SilenceSkippingAudioProcessor.
package silence;

import audioproc.SoundProcessor;

public class SilenceSkipper implements SoundProcessor {
}
