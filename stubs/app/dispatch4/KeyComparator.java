// Stand-in for Firestore's FieldIndex.SEMANTIC_COMPARATOR: collection group, then the segments.
package app.dispatch4;

import java.util.Comparator;
import java.util.List;
import model.IndexSegmentSpec;
import model.IndexSpec;

public class KeyComparator implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        List<IndexSegmentSpec> ls = ((IndexSpec) a).segments;
        List<IndexSegmentSpec> rs = ((IndexSpec) b).segments;
        int cmp = ((IndexSpec) a).collectionGroup.compareTo(((IndexSpec) b).collectionGroup);
        for (int i = 0; cmp == 0 && i < Math.min(ls.size(), rs.size()); i++) {
            // Paths are compared as strings, unlike Firestore, which compares them segment by
            // segment.
            cmp = ls.get(i).fieldPath.toString().compareTo(rs.get(i).fieldPath.toString());
            cmp = cmp != 0 ? cmp : Integer.compare(ls.get(i).kind, rs.get(i).kind);
        }
        return cmp != 0 ? cmp : Integer.compare(ls.size(), rs.size());
    }
}
