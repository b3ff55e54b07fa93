package camera.messages;

import app.messaging.MessengerInstance;

/** camera_android_camerax's CameraXLibraryPigeonInstanceManagerApi. */
public class MessengerWrapper {
    public final MessengerInstance binaryMessenger;

    public MessengerWrapper(MessengerInstance binaryMessenger) {
        this.binaryMessenger = binaryMessenger;
    }
}
