// Stand-in for Firestore's MemoryPersistence: the target cache with its references, the mutation
// queues and the remote documents.
package persistence;

import app.holder.RpcChannel;
import documents.DocKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryStore {
    public final TargetStore targetStore = new TargetStore();
    public final Map<Object, MutationQueue> mutationQueues = new HashMap<>();
    public final RemoteDocuments remoteDocuments = new RemoteDocuments();

    public static class TargetStore {
        public final RpcChannel references = new RpcChannel();
        public final Map<Object, Object> targets = new HashMap<>();
    }

    public static class RemoteDocuments {
        public final Map<DocKey, Object> docs = new HashMap<>();

        public void removeAll(List<DocKey> keys) {
            for (DocKey key : keys) {
                docs.remove(key);
            }
        }
    }
}
