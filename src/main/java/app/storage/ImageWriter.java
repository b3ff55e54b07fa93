/*
 * Extends the storage plugin's base class and converts storage results into the maps that the Dart
 * side reads.
 */
package app.storage;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.h_2;
import com.google.firebase.storage.k;
import java.util.ArrayList;
import java.util.HashMap;

/** FlutterFirebaseStoragePlugin (storage.ImageWriter) with its metadata and list conversions. */
public class ImageWriter extends storage.ImageWriter {
    /**
     * Exposes the inherited cache map under a public static name; both names refer to the same
     * map.
     */
    public static final HashMap<String, Object> registry = cache;

    public static HashMap<String, Object> toResultMap(k metadata) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bucket", metadata.bucket);
        map.put("fullPath", metadata.path);
        // The name is the text after the last slash of the path, or the whole path if it has no
        // slash; e.g. images/a/cat.png gives cat.png.
        map.put("name", metadata.path.substring(metadata.path.lastIndexOf('/') + 1));
        map.put("size", metadata.size);
        return map;
    }

    public static Object toMap(h_2 result) {
        ArrayList<String> items = new ArrayList<>();
        for (StorageReference reference : result.items) {
            // The first character of each path is dropped, e.g. /images/cat.png becomes
            // images/cat.png.
            items.add(reference.b().getPath().substring(1));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("items", items);
        map.put("nextPageToken", result.pageToken);
        return map;
    }
}
