package firebase.aggregate;

import java.util.Map;

/** cloud_firestore's Pigeon DocumentReferenceRequest: the document's path, its data and whether a set merges. */
public class SurfaceRef {
    public String path;
    public Map<String, Object> data;
    public boolean merge;
}
