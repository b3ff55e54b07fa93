// Stand-in for Firestore's admin Index proto.
package indexproto;

import java.util.List;

public class IndexDefinition {
    private final List<IndexFieldProto> fields;

    public IndexDefinition(List<IndexFieldProto> fields) {
        this.fields = fields;
    }

    public List<IndexFieldProto> getFieldsList() {
        return fields;
    }
}
