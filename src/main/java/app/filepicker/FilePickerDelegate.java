/*
 * Keeps the options of the current pick and its single pending result. Each finish method answers
 * that result at most once and then clears it, so any later answer is dropped.
 */
package app.filepicker;

import android.content.Context;
import app.media.CachedAsset;
import java.util.ArrayList;
import java.util.HashMap;
import result.MethodResult;

/** file_picker's delegate: the options of the pick in progress and the result it owes the Dart side. */
public class FilePickerDelegate {
    public final Context context;
    /**
     * Null when no pick is waiting, and both finish methods return early in that case.
     */
    public MethodResult pendingResult;
    public String type;
    // compressionQuality
    public int maxWidth;
    // loadDataToMemory
    public boolean copyToCache;

    public FilePickerDelegate(Context context) {
        this.context = context;
    }

    public void finishWithSuccess(Object data) {
        if (pendingResult == null) {
            return;
        }
        // A String or a null result passes through unchanged. Anything else must be an ArrayList
        // of CachedAsset, and each item becomes a map of path, name, size, bytes and its URI
        // string as identifier.
        if (data != null && !(data instanceof String)) {
            ArrayList<HashMap<String, Object>> files = new ArrayList<>();
            for (Object item : (ArrayList<?>) data) {
                CachedAsset file = (CachedAsset) item;
                HashMap<String, Object> map = new HashMap<>();
                map.put("path", file.path);
                map.put("name", file.name);
                map.put("size", file.size);
                map.put("bytes", file.bytes);
                map.put("identifier", file.uri.toString());
                files.add(map);
            }
            data = files;
        }
        pendingResult.success(data);
        pendingResult = null;
    }

    public void finishWithError(String errorCode, String errorMessage) {
        if (pendingResult == null) {
            return;
        }
        pendingResult.error(errorCode, errorMessage, null);
        pendingResult = null;
    }
}
