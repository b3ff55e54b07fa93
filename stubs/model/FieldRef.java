// Stand-in for Firestore's FieldPath.
package model;

import java.util.Arrays;
import java.util.List;

public class FieldRef {
    public final List<String> segments;

    private FieldRef(List<String> segments) {
        this.segments = segments;
    }

    /**
     * Ignores backtick quoting, unlike Firestore.
     */
    public static FieldRef parse(String path) {
        return new FieldRef(Arrays.asList(path.split("\\.")));
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
