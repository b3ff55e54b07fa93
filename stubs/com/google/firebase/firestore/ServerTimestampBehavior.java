// Stand-in for Firestore's DocumentSnapshot.ServerTimestampBehavior.
package com.google.firebase.firestore;

public enum ServerTimestampBehavior implements app.store.SnapshotSink {
    NONE,
    ESTIMATE,
    PREVIOUS
}
