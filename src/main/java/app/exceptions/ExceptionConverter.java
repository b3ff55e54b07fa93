package app.exceptions;

import app.bundle.LoadCallback;

/** firebase_auth's FlutterFirebaseAuthPluginException.parserExceptionToFlutter. */
public final class ExceptionConverter {
    public static LoadCallback.FlutterError convert(Exception e) {
        if (e == null) {
            return new LoadCallback.FlutterError("UNKNOWN", "An unknown error occurred", null);
        }
        return new LoadCallback.FlutterError("unknown", e.getMessage(), null);
    }
}
