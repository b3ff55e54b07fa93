// Stand-in for Firestore's FieldIndex: a collection group and its segments.
package model;

import java.util.List;

public class IndexSpec {
    public final String collectionGroup;
    public final List<IndexSegmentSpec> segments;

    public IndexSpec(String collectionGroup, List<IndexSegmentSpec> segments) {
        this.collectionGroup = collectionGroup;
        this.segments = segments;
    }
}
