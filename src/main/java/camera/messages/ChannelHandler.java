package camera.messages;

/** camera_android_camerax's other merged group of Pigeon API classes. */
public class ChannelHandler extends PluginHandler {
    /**
     * Adds no behaviour; PluginHandler keeps plugin and kind.
     */
    public ChannelHandler(CameraPlugin plugin, int kind) {
        super(plugin, kind);
    }
}
