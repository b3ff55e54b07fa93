// Stand-in for Firestore's TargetData.
package local;

import com.google.protobuf.ByteString;
import model.VersionStamp;
import query.ClientSession;

public class TargetData {
    public final ClientSession target;
    public final int targetId;
    public final long sequenceNumber;
    public final QueryPurpose purpose;
    public final VersionStamp snapshotVersion;
    public final VersionStamp lastLimboFreeSnapshotVersion;
    public final ByteString resumeToken;
    public final Integer expectedCount;

    public TargetData(ClientSession target, int targetId, long sequenceNumber, QueryPurpose purpose, VersionStamp snapshotVersion, VersionStamp lastLimboFreeSnapshotVersion, ByteString resumeToken, Integer expectedCount) {
        this.target = target;
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
        this.purpose = purpose;
        this.snapshotVersion = snapshotVersion;
        this.lastLimboFreeSnapshotVersion = lastLimboFreeSnapshotVersion;
        this.resumeToken = resumeToken;
        this.expectedCount = expectedCount;
    }
}
