// Stand-in for Firestore's ResourcePath.
package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathRef {
    public static final PathRef EMPTY = new PathRef(Collections.emptyList());
    public final List<String> segments;

    public PathRef(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    /**
     * Drops empty segments silently; Firestore's ResourcePath throws for a path containing //.
     */
    public static PathRef fromString(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new PathRef(segments);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PathRef && segments.equals(((PathRef) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
