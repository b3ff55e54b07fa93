// Stand-in for Firestore's v1 Document proto.
package proto;

import com.google.protobuf.Timestamp;
import java.util.Map;

public class DocumentProto {
    private final String name;
    private final Timestamp updateTime;
    private final Map<String, Object> fields;

    public DocumentProto(String name, Timestamp updateTime, Map<String, Object> fields) {
        this.name = name;
        this.updateTime = updateTime;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public Map<String, Object> getFields() {
        return fields;
    }
}
