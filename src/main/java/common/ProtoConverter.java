package common;

import app.util.NoActivityException;
import android.util.Log;
import java.util.ArrayList;

/**
 * Pigeon's error reply: [code, message, details] for the plugin's own error, else the throwable's
 * text, its class name and its cause and stack trace.
 */
public final class ProtoConverter {
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        // Only the plugin's own exception keeps its code, with null details.
        if (exception instanceof NoActivityException) {
            errorList.add(((NoActivityException) exception).code);
            errorList.add(exception.getMessage());
            errorList.add(null);
        } else {
            // Other throwables put toString first, so the reply code carries the message.
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            // getCause may be null and then prints as "null".
            errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }
}
