package app.conversion;

import app.bundle.LoadCallback;
import com.google.firebase.storage.StorageException;
import java.util.HashMap;

/** firebase_storage's FlutterFirebaseStorageException. */
public final class ProtoConverter {
    public static LoadCallback.FlutterError toError(Exception e) {
        boolean notFound = e instanceof StorageException && ((StorageException) e).errorCode == StorageException.ERROR_OBJECT_NOT_FOUND;
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", notFound ? "object-not-found" : "unknown");
        details.put("message", e.getMessage());
        return new LoadCallback.FlutterError((String) details.get("code"), e.getMessage(), details);
    }
}
