// Stand-in for Firestore's AggregateField: its operator and field make its alias.
package app.model;

public class AggregateSpec {
    public final String alias;
    private final String fieldPath;

    protected AggregateSpec(String operator, String fieldPath) {
        this.fieldPath = fieldPath;
        alias = fieldPath == null ? operator : operator + "_" + fieldPath;
    }

    public String fieldPath() {
        return fieldPath == null ? "" : fieldPath;
    }
}
