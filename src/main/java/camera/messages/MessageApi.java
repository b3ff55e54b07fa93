/*
 * A codec that encodes and decodes messages by delegating both directions to the plugin's instance
 * manager, which is fetched through getInstanceManager on every call. marker holds kotlin.Unit.
 */
package camera.messages;

import java.nio.ByteBuffer;
import messaging.MessengerHandle;

/** camera_android_camerax's Pigeon codec, over the instance manager. */
public class MessageApi implements MessengerHandle {
    public static final Object marker = kotlin.Unit.INSTANCE;
    public final CameraPlugin registrar;

    public MessageApi(CameraPlugin registrar) {
        this.registrar = registrar;
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return registrar.getInstanceManager().encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return registrar.getInstanceManager().decodeMessage(message);
    }
}
