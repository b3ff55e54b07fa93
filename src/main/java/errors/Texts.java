/*
 * Joins four values into one string, and wraps a ChannelError built from a code, a message and
 * details in a failed Kotlin Result.
 */
package errors;

import camera.messages.ChannelError;
import kotlin.ResultKt;

/** camera_android_camerax's string outline and failed connection Result. */
public final class Texts {
    public static String concat(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static Object error(String code, String message, String details) {
        return ResultKt.createFailure(new ChannelError(code, message, details));
    }
}
