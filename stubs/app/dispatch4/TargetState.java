// Stand-in for Firestore's TargetData; payload holds its resume token,
// target what it is for (the session, or what a caller gives alone).
package app.dispatch4;

import com.google.protobuf.ByteString;
import model.SnapshotVersion;
import sessions.ClientSession;

public class TargetState {
    public Object target;
    public final ClientSession session;
    public final int targetId;
    public final long sequenceNumber;
    public final QueryPurpose purpose;
    public final SnapshotVersion snapshotVersion;
    public final SnapshotVersion lastLimboFreeSnapshotVersion;
    public final ByteString payload;
    public final Integer priority;

    public TargetState(Object target, int targetId) {
        // Versions and payload stay null here, where Firestore's TargetData starts with
        // SnapshotVersion.NONE and an empty resume token.
        this(null, targetId, 0, null, null, null, null, null);
        this.target = target;
    }

    public TargetState(ClientSession session, int targetId, long sequenceNumber, QueryPurpose purpose, SnapshotVersion snapshotVersion,
            SnapshotVersion lastLimboFreeSnapshotVersion, ByteString payload, Integer priority) {
        this.target = session;
        this.session = session;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.payload = payload;
        this.priority = priority;
    }
}
