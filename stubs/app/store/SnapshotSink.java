// Stand-in for Firestore's DocumentSnapshot.ServerTimestampBehavior, as a stream handler holds it.
package app.store;

public interface SnapshotSink {
}
