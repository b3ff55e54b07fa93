// Stand-in for CameraX's AudioSettings and its builder.
package audiosettings;

public class AudioSettingsFactory {
    public int audioSource;
    public int audioFormat;
    public int channelCount;
    public int captureSampleRate;
    public int encodeSampleRate;

    public static AudioSettingsFactory builder() {
        return new AudioSettingsFactory();
    }

    /**
     * This stub builds without checks, while CameraX's builder throws when a setting is missing or
     * invalid.
     */
    public AudioSettingsFactory build() {
        AudioSettingsFactory settings = new AudioSettingsFactory();
        settings.audioSource = audioSource;
        settings.audioFormat = audioFormat;
        settings.channelCount = channelCount;
        settings.captureSampleRate = captureSampleRate;
        settings.encodeSampleRate = encodeSampleRate;
        return settings;
    }
}
