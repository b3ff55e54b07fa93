// Stand-in for Firestore's Datastore, under the name that DispatchRunnable's case 9 uses.
package network;

import app.executor.ExecutorProvider;
import app.remote.FirestoreBackend;

public class QueryServiceContext extends app.remote.QueryServiceContext {
    public QueryServiceContext(String databaseName, FirestoreBackend backend, ExecutorProvider asyncQueue) {
        super(databaseName, backend, asyncQueue);
    }
}
