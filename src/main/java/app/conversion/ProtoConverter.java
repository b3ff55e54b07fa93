/*
 * Builds the Dart-side error for a failed storage call, with its code and message repeated in a
 * details map.
 */
package app.conversion;

import app.bundle.LoadCallback;
import com.google.firebase.storage.StorageException;
import java.util.HashMap;

/** firebase_storage's FlutterFirebaseStorageException. */
public final class ProtoConverter {
    public static LoadCallback.FlutterError toError(Exception e) {
        // Only a StorageException whose errorCode is -13010 becomes object-not-found; everything
        // else, other storage codes included, becomes unknown.
        String code = e instanceof StorageException && ((StorageException) e).errorCode == -13010 ? "object-not-found" : "unknown";
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", code);
        details.put("message", e.getMessage());
        return new LoadCallback.FlutterError(code, e.getMessage(), details);
    }
}
