// Stand-in for Firestore's AsyncQueue.TimerId.
package queue;

public enum TimerKind {
    GARBAGE_COLLECTION,
    INDEX_BACKFILL,
    HEALTH_CHECK_TIMEOUT
}
