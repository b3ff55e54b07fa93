// Stand-in for Firestore's LocalViewChanges.
package app.dispatch4;

import collections.SortedKeySet;

public class SnapshotChange {
    public final int targetId;
    public final boolean fromCache;
    public final SortedKeySet added;
    public final SortedKeySet removed;

    public SnapshotChange(int targetId, boolean fromCache, SortedKeySet added, SortedKeySet removed) {
        this.targetId = targetId;
        this.fromCache = fromCache;
        this.added = added;
        this.removed = removed;
    }
}
