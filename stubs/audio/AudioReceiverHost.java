// Stand-in for media3's AudioCapabilitiesReceiver: its audio attributes, routed device and the
// capabilities it last got.
package audio;

public class AudioReceiverHost {
    public Object attributes;
    public Object routedDevice;
    public AudioSupport capabilities;

    public void onCapabilities(AudioSupport capabilities) {
        this.capabilities = capabilities;
    }
}
