// Stand-in for Firestore's SnapshotVersion.
package model;

import time.TimePoint;

public class VersionStamp {
    public final TimePoint timestamp;

    public VersionStamp(TimePoint timestamp) {
        this.timestamp = timestamp;
    }
}
