package app.exceptions;

import app.bundle.LoadCallback;

/** firebase_auth's FlutterFirebaseAuthPluginException.parserExceptionToFlutter. */
public final class ExceptionConverter {
    public static LoadCallback.FlutterError convert(Exception e) {
        return new LoadCallback.FlutterError("unknown", e == null ? "An unknown error occurred" : e.getMessage(), null);
    }
}
