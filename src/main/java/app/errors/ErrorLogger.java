/*
 * Turns failures into the error details that the Dart side receives, and a user into its map.
 */
package app.errors;

import app.bundle.LoadCallback;
import app.model.FirestoreException;
import app.signin.SignInResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** cloud_firestore's conversion of a failure into the error that the Dart side gets, and firebase_auth's of a user. */
public final class ErrorLogger {
    public static Map<String, String> errorDetails(Exception exception) {
        Map<String, String> details = new HashMap<>();
        // A FirestoreException is used directly, and any other exception is unwrapped one level
        // through getCause. A null exception stays null and gives an empty map.
        Throwable firestore = exception instanceof FirestoreException || exception == null ? exception : exception.getCause();
        if (firestore instanceof FirestoreException) {
            // The code's enum name is lower-cased and its underscores become hyphens, e.g. a name
            // NOT_FOUND becomes not-found.
            details.put("code", ((FirestoreException) firestore).code.name().toLowerCase(Locale.ROOT).replace('_', '-'));
            details.put("message", firestore.getMessage());
        }
        return details;
    }

    public static void reportError(LoadCallback callback, Exception exception) {
        // Every failure reported here carries the code firebase_firestore; a null exception gives
        // a null message and empty details.
        callback.error(new LoadCallback.FlutterError("firebase_firestore", exception != null ? exception.getMessage() : null, errorDetails(exception)));
    }

    // firebase_auth's PigeonParser.parseFirebaseUser.
    public static Map<String, Object> convertResult(SignInResult user) {
        // Only the uid is copied into the map.
        Map<String, Object> details = new HashMap<>();
        details.put("uid", user.uid);
        return details;
    }
}
