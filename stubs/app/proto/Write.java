// Stand-in for the firestore.v1 Write proto: an update (fields), a delete, or a verify of the document's read state.
package app.proto;

import java.util.Map;

public class Write {
    public final String name;
    public final Map<String, Object> update;
    public final boolean verify;
    public final Map<String, Object> precondition;

    public Write(String name, Map<String, Object> update, boolean verify, Map<String, Object> precondition) {
        this.name = name;
        this.update = update;
        this.verify = verify;
        this.precondition = precondition;
    }
}
