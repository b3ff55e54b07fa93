/*
 * A document write request: the path, the field data, and whether to merge.
 */
package firebase.aggregate;

import java.util.Map;

/** cloud_firestore's DocumentReferenceRequest. */
public class DocumentReferenceRequest {
    public String path;
    public Map<String, Object> data;
    public boolean merge;
}
