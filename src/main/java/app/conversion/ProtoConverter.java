package app.conversion;

import app.bundle.LoadCallback;
import com.google.firebase.storage.StorageException;
import java.util.HashMap;

/** firebase_storage's FlutterFirebaseStorageException: a failure as the Dart side gets it. */
public final class ProtoConverter {
    public static LoadCallback.FlutterError toError(Exception e) {
        int code = e instanceof StorageException ? ((StorageException) e).errorCode : StorageException.ERROR_UNKNOWN;
        String name = code == StorageException.ERROR_OBJECT_NOT_FOUND ? "object-not-found"
                : code == StorageException.ERROR_NOT_AUTHORIZED ? "unauthorized" : "unknown";
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", name);
        details.put("message", e.getMessage());
        return new LoadCallback.FlutterError(name, e.getMessage(), details);
    }
}
