// Stand-in for Firestore's FirestoreClient, down to its RemoteStore: whether the network is
// enabled, and the Datastore.
package app.query;

import app.remote.QueryServiceContext;

public class QueryClient {
    public final SyncEngine connection;

    public QueryClient(QueryServiceContext datastore) {
        connection = new SyncEngine(new RemoteStore(datastore));
    }

    public static class SyncEngine {
        public final RemoteStore responseState;

        SyncEngine(RemoteStore remoteStore) {
            responseState = remoteStore;
        }
    }

    public static class RemoteStore {
        public volatile boolean online = true;
        public final Object context;

        RemoteStore(Object datastore) {
            context = datastore;
        }
    }
}
