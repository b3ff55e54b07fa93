// Stand-in for media3's AudioCapabilitiesReceiver.
package audio;

public class AudioReceiverHost {
    public Object attributes;
    public Object routedDevice;
    public AudioSupport capabilities;

    public void onCapabilities(AudioSupport capabilities) {
        this.capabilities = capabilities;
    }
}
