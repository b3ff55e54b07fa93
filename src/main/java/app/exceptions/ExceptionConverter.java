/*
 * Wraps any exception as a FlutterError with the code unknown, the exception's message and null
 * details.
 */
package app.exceptions;

import app.bundle.LoadCallback;

/** firebase_auth's FlutterFirebaseAuthPluginException.parserExceptionToFlutter. */
public final class ExceptionConverter {
    public static LoadCallback.FlutterError convert(Exception e) {
        return new LoadCallback.FlutterError("unknown", e.getMessage(), null);
    }
}
