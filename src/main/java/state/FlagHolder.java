package state;

/** camera_android_camerax's CameraPermissionsManager: whether a permission request is ongoing. */
public class FlagHolder {
    public boolean value;
}
