package errors;

import camera.messages.ChannelError;
import results.ResultFactory;

/** camera_android_camerax's string outline and failed connection Result. */
public final class Texts {
    public static String concat(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static Object error(String code, String message, String details) {
        return ResultFactory.failure(new ChannelError(code, message, details));
    }
}
