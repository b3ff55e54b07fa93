package camera.messages;

/** camera_android_camerax's FlutterMethodRunnable. */
public interface MainThreadTask extends Runnable {
}
