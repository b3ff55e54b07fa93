package camera.messages;

import java.nio.ByteBuffer;
import messaging.MessengerHandle;

/** camera_android_camerax's Pigeon codec: values as the plugin's instance manager encodes them. */
public class MessageApi implements MessengerHandle {
    public static final Object marker = kotlin.Unit.INSTANCE;
    public final CameraPlugin registrar;

    public MessageApi(CameraPlugin registrar) {
        this.registrar = registrar;
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return registrar.getMessageChannel().encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return registrar.getMessageChannel().decodeMessage(message);
    }
}
