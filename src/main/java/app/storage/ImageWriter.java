package app.storage;

import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.h_2;
import com.google.firebase.storage.k;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** FlutterFirebaseStoragePlugin (storage.ImageWriter) with its metadata and list conversions. */
public class ImageWriter extends storage.ImageWriter {
    public static final HashMap<String, Object> registry = cache;

    public static HashMap<String, Object> toResultMap(k metadata) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bucket", metadata.bucket);
        map.put("fullPath", metadata.path);
        map.put("name", metadata.path.substring(metadata.path.lastIndexOf('/') + 1));
        map.put("size", metadata.size);
        map.put("contentType", metadata.contentType);
        map.put("customMetadata", metadata.customMetadata);
        return map;
    }

    public static Object toMap(h_2 result) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("items", paths(result.items));
        map.put("prefixes", paths(result.prefixes));
        map.put("nextPageToken", result.pageToken);
        return map;
    }

    private static List<String> paths(List<StorageReference> references) {
        List<String> paths = new ArrayList<>();
        for (StorageReference reference : references) {
            paths.add(reference.b().getPath().substring(1));
        }
        return paths;
    }
}
