// Stand-in for Firestore's LocalStore and the caches and references it holds.
package app.dispatch4;

import android.util.SparseArray;
import app.holder.RpcChannel;
import collections.SortedKeySet;
import com.google.protobuf.ByteString;
import java.util.HashMap;
import java.util.HashSet;
import model.DocumentKey;
import watch.WatchChange;

public class RemoteStore {
    public final BundleCache watchChangeHandler = new BundleCache();
    public final MutationQueue writeHandler = new MutationQueue();
    public final RpcChannel keySets = new RpcChannel(new SortedKeySet(null), new SortedKeySet(TargetKey.BY_TARGET));
    public final Persistence persistence = new Persistence();
    public final SparseArray<TargetState> targetStates = new SparseArray<>();
    public final TargetCache listener = new TargetCache();
    public final LocalStore localStore = new LocalStore();

    /**
     * The change argument is ignored. Firestore also persists when the change adds, modifies or
     * removes any document.
     */
    public static boolean shouldUpdate(TargetState oldData, TargetState newData, Object change) {
        if (oldData.payload == null) {
            return true;
        }
        // A resume token is persisted at most every five minutes.
        return newData.snapshotVersion.timestamp.seconds - oldData.snapshotVersion.timestamp.seconds >= 300
                || newData.lastLimboFreeSnapshotVersion.timestamp.seconds - oldData.lastLimboFreeSnapshotVersion.timestamp.seconds >= 300;
    }

    public static class BundleCache {
        public final HashMap<String, WatchChange> bundles = new HashMap<>();

        public void handleWatchChange(WatchChange metadata) {
            bundles.put(metadata.bundleId, metadata);
        }
    }

    public static class MutationQueue {
        public ByteString lastStreamToken;

        public void handleWrite(ByteString streamToken) {
            lastStreamToken = streamToken;
        }
    }

    // The eager reference delegate: a document that loses a reference may be collected.
    public static class Persistence {
        public final HashSet<DocumentKey> orphanedDocuments = new HashSet<>();

        public Persistence getReferenceDelegate() {
            return this;
        }

        public void removeReference(DocumentKey key) {
            orphanedDocuments.add(key);
        }
    }

    public static class TargetCache {
        public final SparseArray<TargetState> targets = new SparseArray<>();

        public void onUpdate(TargetState targetData) {
            targets.put(targetData.targetId, targetData);
        }
    }
}
