// Stand-in for Firestore's core Target, under the name that ChangeApplier uses.
package sessions;

import model.PathRef;

public class ClientSession extends query.ClientSession {
    public ClientSession(PathRef path, String collectionGroup) {
        super(path, collectionGroup);
    }
}
