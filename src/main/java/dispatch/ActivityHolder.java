package dispatch;

/** camera_android_camerax's CameraPermissionsManager.PermissionsRegistry. */
public interface ActivityHolder {
}
