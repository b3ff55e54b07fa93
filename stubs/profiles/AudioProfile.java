// Stand-in for CameraX's AudioProfileProxy.
package profiles;

public class AudioProfile {
    public final int channels;
    public final int sampleRate;

    public AudioProfile(int channels, int sampleRate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
    }
}
