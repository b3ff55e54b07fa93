// Stand-in for Firestore's core Query.
package query;

import model.PathRef;

public class ClientHolder {
    private final PathRef path;
    private final String collectionGroup;

    public ClientHolder(PathRef path, String collectionGroup) {
        this.path = path;
        this.collectionGroup = collectionGroup;
    }

    public ClientSession toTarget() {
        return new ClientSession(path, collectionGroup);
    }
}
