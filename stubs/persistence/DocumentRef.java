// Stand-in for Firestore's DocumentReference: a key held by a target or batch id, ordered by key
// then id.
package persistence;

import documents.DocKey;

public class DocumentRef implements Comparable<DocumentRef> {
    public final DocKey key;
    public final int id;

    public DocumentRef(DocKey key, int id) {
        this.key = key;
        this.id = id;
    }

    @Override
    public int compareTo(DocumentRef other) {
        int byKey = key.compareTo(other.key);
        return byKey != 0 ? byKey : Integer.compare(id, other.id);
    }
}
