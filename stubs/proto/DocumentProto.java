// Stand-in for Firestore's v1 Document proto.
package proto;

import com.google.protobuf.C0_2;
import java.util.Map;

public class DocumentProto {
    private final String name;
    private final C0_2 updateTime;
    private final Map<String, Object> fields;

    public DocumentProto(String name, C0_2 updateTime, Map<String, Object> fields) {
        this.name = name;
        this.updateTime = updateTime;
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public C0_2 getUpdateTime() {
        return updateTime;
    }

    public Map<String, Object> getFields() {
        return fields;
    }
}
