// Stand-in for Firestore's FieldIndex.Segment; kind 1 ascending, 2 descending, 3 contains.
package model;

public class IndexSegmentSpec {
    public final int kind;
    public final FieldRef fieldPath;

    public IndexSegmentSpec(int kind, FieldRef fieldPath) {
        this.kind = kind;
        this.fieldPath = fieldPath;
    }
}
