// Stand-in for Firestore's DocumentSnapshot.ServerTimestampBehavior.
package com.google.firebase.firestore;

public enum ServerTimestampBehavior {
    NONE,
    ESTIMATE,
    PREVIOUS
}
