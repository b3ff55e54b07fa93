/*
 * Applies a batch of changes to a RemoteStore in one of two ways chosen by mode. In mode 0 each
 * entry is a SnapshotChange. Its added and removed document keys are recorded per target in the
 * store's two key sets, and for changes not served from cache the target's state is rebuilt and
 * the listener may be notified. Any other mode sorts the local store's keys and the given changes,
 * then merges them through two callbacks. The constructor only stores its arguments, and all work
 * happens in run.
 */
package app.dispatch4;

import android.util.SparseArray;

import app.dispatch2.Log2;

import collections.SortedKeySet;

import app.holder.RpcChannel;

import executors.ListMerger;

import model.DocumentKey;
import model.DocumentKeys;
import model.SnapshotVersion;

import sessions.ClientSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public final class ChangeApplier implements Runnable {

    /**
     * 0 selects per-target snapshot handling; every other value selects the sorted merge.
     */
    public final int mode;
    /**
     * Holds SnapshotChange objects in mode 0 and items ordered by DocumentKeys.comparator
     * otherwise, so the element type must match the mode or the casts fail.
     */
    public final ArrayList changes;
    public final RemoteStore store;

    public ChangeApplier(RemoteStore store, ArrayList changes, int mode) {
        this.mode = mode;
        this.store = store;
        this.changes = changes;
    }

    @Override
    public void run() {
        ArrayList changes = this.changes;
        RemoteStore store = this.store;
        // Arrow cases do not fall through, so mode 0 never reaches the merge in the default
        // branch.
        switch (this.mode) {
            case 0 -> {
                for (Object item : changes) {
                    SnapshotChange change = (SnapshotChange) item;
                    int targetId = change.targetId;
                    SortedKeySet addedDocs = change.added;
                    // Both keySets.first and keySets.second receive every insert and removal.
                    // Insert and remove return a set that is stored back, so the reassignment is
                    // what records the change.
                    RpcChannel keySets = store.keySets;
                    Iterator addedIt = addedDocs.iterator();
                    while (addedIt.hasNext()) {
                        DocumentKey addedDoc = (DocumentKey) addedIt.next();
                        // The key pairs the document with this change's target, so one document
                        // listed under two targets yields two separate entries.
                        TargetKey te = new TargetKey(addedDoc, targetId);
                        keySets.first = ((SortedKeySet) keySets.first).insert(te);
                        keySets.second = ((SortedKeySet) keySets.second).insert(te);
                    }
                    SortedKeySet removedDocs = change.removed;
                    // Every removed document goes to removeReference before any of them leave the
                    // key sets.
                    Iterator limboIt = removedDocs.iterator();
                    while (limboIt.hasNext()) {
                        DocumentKey removedDoc = (DocumentKey) limboIt.next();
                        store.persistence.getReferenceDelegate().removeReference(removedDoc);
                    }
                    Iterator removedIt = removedDocs.iterator();
                    while (removedIt.hasNext()) {
                        DocumentKey removedDoc = (DocumentKey) removedIt.next();
                        TargetKey te = new TargetKey(removedDoc, targetId);
                        keySets.first = ((SortedKeySet) keySets.first).remove(te);
                        keySets.second = ((SortedKeySet) keySets.second).remove(te);
                    }
                    // Only changes that did not come from cache rebuild the target state; cached
                    // changes touch just the key sets.
                    if (!change.fromCache) {
                        SparseArray targetStates = store.targetStates;
                        // A target with no stored state fails the assertion, with the target id in
                        // the message.
                        TargetState oldTargetState = (TargetState) targetStates.get(targetId);
                        Log2.hardAssert("Can't set limbo-free snapshot version for unknown target: %s", oldTargetState != null, targetId);
                        SnapshotVersion snapshotVersion = oldTargetState.snapshotVersion;
                        long sequenceNumber = oldTargetState.sequenceNumber;
                        QueryPurpose purpose = oldTargetState.purpose;
                        ClientSession session = oldTargetState.session;
                        int id = oldTargetState.targetId;
                        com.google.protobuf.ByteString payload = oldTargetState.payload;
                        Integer listenSequenceNumber = oldTargetState.priority;
                        // Every field of the old state is copied, and its snapshotVersion is
                        // passed into both version positions of the new state.
                        TargetState targetState = new TargetState(session, id, sequenceNumber, purpose, snapshotVersion, snapshotVersion, payload, listenSequenceNumber);
                        // The map is updated whether or not the listener is told below.
                        targetStates.put(targetId, targetState);
                        // The listener is called only when shouldUpdate, given no extra change,
                        // reports a difference between the old and new states.
                        if (RemoteStore.shouldUpdate(oldTargetState, targetState, null)) {
                            store.listener.onUpdate(targetState);
                        }
                    }
                }
            }
            default -> {
                // The keys are copied into a new list before sorting, so neither the collection
                // from getAllKeys nor this.changes is reordered.
                Collection oldDocumentKeys = store.localStore.getAllKeys();
                KeyComparator comparator = DocumentKeys.comparator;
                LocalStore localStore = store.localStore;
                Objects.requireNonNull(localStore);
                // Two callbacks over the same local store, differing only by mode 0 and 1, are
                // handed to the merge.
                ChangeCallback changeCallback0 = new ChangeCallback(localStore, 0);
                LocalStore localStore2 = store.localStore;
                Objects.requireNonNull(localStore2);
                ChangeCallback changeCallback1 = new ChangeCallback(localStore2, 1);
                ArrayList list1 = new ArrayList(oldDocumentKeys);
                Collections.sort(list1, comparator);
                ArrayList list2 = new ArrayList(changes);
                Collections.sort(list2, comparator);
                Iterator oldIterator = list1.iterator();
                Iterator changedIterator = list2.iterator();
                // Both iterators walk lists sorted by the same comparator that merge also
                // receives, so they advance in one shared order.
                ListMerger.merge(oldIterator, changedIterator, comparator, changeCallback0, changeCallback1);
            }
        }
    }

}
