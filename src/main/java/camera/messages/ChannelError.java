/*
 * An ErrorInfo subclass that hands its code, message and details unchanged to its parent.
 */
package camera.messages;

import firebase.aggregate.ErrorInfo;

/** camera_android_camerax's CameraXError. */
public class ChannelError extends ErrorInfo {
    public ChannelError(String code, String message, Object details) {
        super(code, message, details);
    }
}
