package camera.messages;

/** camera_android_camerax's FlutterMethodRunnable: work that the registrar runs on the main thread. */
public interface MainThreadTask extends Runnable {
}
