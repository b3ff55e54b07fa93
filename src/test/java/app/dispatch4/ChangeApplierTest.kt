/*
 * Drives ChangeApplier against a RemoteStore in two ways. Case 0 applies a list of per-target
 * snapshot changes, which moves document references and updates limbo-free versions. Case 1
 * reconciles the local store's field indexes with a new list. The assertions read the store's key
 * sets, persistence, listener and index list after run returns.
 */
package app.dispatch4

import collections.SortedKeySet
import com.google.protobuf.ByteString
import model.DocumentKey
import model.FieldRef
import model.IndexSegmentSpec
import model.IndexSpec
import model.SnapshotVersion
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.TimePoint

@RunWith(RobolectricTestRunner::class)
class ChangeApplierTest {
    private fun version(seconds: Long) = SnapshotVersion(TimePoint(seconds, 0))
    /**
     * Each target starts with a snapshot version of `at` seconds and a last limbo-free version of
     * 0, so any later non-zero value comes from the applier.
     */
    private fun target(id: Int, at: Long) = TargetState(null, id, 1L, QueryPurpose.LISTEN, version(at), version(0), ByteString.copyFromUtf8("token"), null)
    /**
     * Renders each reference as targetId:key so that key sets compare as plain strings.
     */
    private fun keys(set: Any?) = (set as SortedKeySet).map { (it as TargetKey).let { k -> "${k.targetId}:${k.key}" } }

    @Test
    fun viewChangesMoveReferencesAndPersistLimboFreeVersions() {
        val store = RemoteStore()
        val a = DocumentKey("c/a")
        val b = DocumentKey("c/b")
        store.targetStates.put(1, target(1, 400))
        store.targetStates.put(2, target(2, 100))
        // Target 1 adds a and b and then removes b, so only 1:c/a survives for it. b is still
        // recorded as orphaned even though target 2 holds it.
        ChangeApplier(store, arrayListOf(
            SnapshotChange(2, false, SortedKeySet(null, b), SortedKeySet(null)),
            SnapshotChange(1, true, SortedKeySet(null, a, b), SortedKeySet(null)),
            SnapshotChange(1, true, SortedKeySet(null), SortedKeySet(null, b))), 0).run()
        assertEquals(listOf("1:c/a", "2:c/b"), keys(store.keySets.first))
        assertEquals(setOf(b), store.persistence.orphanedDocuments)
        // From cache: target 1 is left as it was; target 2 is limbo-free but too recent to persist.
        assertEquals(0L, store.targetStates[1].lastLimboFreeSnapshotVersion.timestamp.seconds)
        assertEquals(100L, store.targetStates[2].lastLimboFreeSnapshotVersion.timestamp.seconds)
        assertNull(store.listener.targets[2])

        // A non-cache change for target 1 raises its limbo-free version to its snapshot version of
        // 400 and passes the same TargetState object to the listener.
        ChangeApplier(store, arrayListOf(SnapshotChange(1, false, SortedKeySet(null), SortedKeySet(null))), 0).run()
        assertSame(store.targetStates[1], store.listener.targets[1])
        assertEquals(400L, store.targetStates[1].lastLimboFreeSnapshotVersion.timestamp.seconds)
        // A change for a target with no stored state fails an assertion.
        assertThrows(AssertionError::class.java) {
            ChangeApplier(store, arrayListOf(SnapshotChange(9, false, SortedKeySet(null), SortedKeySet(null))), 0).run()
        }
    }

    @Test
    fun fieldIndexesFollowTheSortedDiff() {
        fun index(group: String, field: String) = IndexSpec(group, listOf(IndexSegmentSpec(1, FieldRef.parse(field))))
        val store = RemoteStore()
        val kept = index("b", "y")
        store.localStore.fieldIndexes.addAll(listOf(kept, index("a", "x")))
        // The existing [b/y, a/x] is checked against the new [c/z, b/y]. a is dropped, c is added
        // and the equal b entry is kept as the same instance, with the result ordered by
        // collection group.
        ChangeApplier(store, arrayListOf<Any>(index("c", "z"), index("b", "y")), 1).run()
        assertEquals(listOf("b", "c"), store.localStore.fieldIndexes.map { (it as IndexSpec).collectionGroup })
        assertSame(kept, store.localStore.fieldIndexes[0])
    }
}
