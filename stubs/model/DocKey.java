// Stand-in for Firestore's DocumentKey.
package model;

public class DocKey {
    public final PathRef path;

    public DocKey(PathRef path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
