package state;

/** camera_android_camerax's CameraPermissionsManager: request ongoing. */
public class FlagHolder {
    /**
     * True while a request is ongoing; it starts false.
     */
    public boolean value;
}
