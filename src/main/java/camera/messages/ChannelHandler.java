package camera.messages;

/** camera_android_camerax's other merged group of Pigeon API classes. */
public class ChannelHandler {
    public final CameraPlugin plugin;
    public final int kind;

    public ChannelHandler(CameraPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }
}
