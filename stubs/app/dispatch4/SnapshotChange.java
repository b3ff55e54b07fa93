// Stand-in for Firestore's LocalViewChanges; limboFree is its fromCache.
package app.dispatch4;

import collections.SortedKeySet;

public class SnapshotChange {
    public final int targetId;
    public final boolean limboFree;
    public final SortedKeySet added;
    public final SortedKeySet removed;

    public SnapshotChange(int targetId, boolean limboFree, SortedKeySet added, SortedKeySet removed) {
        this.targetId = targetId;
        this.limboFree = limboFree;
        this.added = added;
        this.removed = removed;
    }
}
