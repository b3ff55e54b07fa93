/*
 * Holds the BinaryMessenger for instance-manager messages; the field is final, so it is set once
 * at construction.
 */
package camera.messages;

import io.flutter.plugin.common.BinaryMessenger;

/** camera_android_camerax's CameraXLibraryPigeonInstanceManagerApi. */
public class MessengerWrapper {
    public final BinaryMessenger binaryMessenger;

    public MessengerWrapper(BinaryMessenger binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
