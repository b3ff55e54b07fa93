// Stand-in for Firestore's SnapshotVersion, under the name that ChangeApplier uses.
package model;

import time.TimePoint;

public class SnapshotVersion extends VersionStamp {
    public SnapshotVersion(TimePoint timestamp) {
        super(timestamp);
    }
}
