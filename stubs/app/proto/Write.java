// Stand-in for the firestore.v1 Write proto.
package app.proto;

import java.util.Map;

/**
 * Verify is a flag here; the proto's is a document name.
 */
public class Write {
    public final String name;
    public final Map<String, Object> update;
    public final boolean verify;

    public Write(String name, Map<String, Object> update, boolean verify) {
        this.name = name;
        this.update = update;
        this.verify = verify;
    }
}
