// Stand-in for Firestore's core Target.
package query;

import model.PathRef;

public class ClientSession {
    public final PathRef path;
    public final String collectionGroup;

    public ClientSession(PathRef path, String collectionGroup) {
        this.path = path;
        this.collectionGroup = collectionGroup;
    }
}
