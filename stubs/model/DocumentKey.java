// Stand-in for Firestore's DocumentKey, ordered by path, under the name that ChangeApplier uses.
package model;

public class DocumentKey extends DocKey implements Comparable<DocumentKey> {
    public DocumentKey(String path) {
        super(PathRef.fromString(path));
    }

    @Override
    public int compareTo(DocumentKey other) {
        // Joined-string order can differ from Firestore's segment-by-segment order.
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentKey && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
