/*
 * Pairs the camera plugin with a kind number; both are fixed at construction.
 */
package camera.messages;

/** camera_android_camerax's Pigeon API classes, merged. */
public class PluginHandler {
    public final CameraPlugin plugin;
    public final int kind;

    public PluginHandler(CameraPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }
}
