// Stand-in for Firestore's Index.IndexField proto; the value mode case is 1 for ORDER, 2 for ARRAY_CONFIG.
package indexproto;

public class IndexFieldProto {
    private final String fieldPath;
    private final int valueModeCase;
    private final IndexOrder order;

    public IndexFieldProto(String fieldPath, int valueModeCase, IndexOrder order) {
        this.fieldPath = fieldPath;
        this.valueModeCase = valueModeCase;
        this.order = order;
    }

    public String getFieldPath() {
        return fieldPath;
    }

    public int getValueModeCase() {
        return valueModeCase;
    }

    public IndexOrder getOrder() {
        return order;
    }
}
