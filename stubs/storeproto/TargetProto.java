// Stand-in for Firestore's local Target proto.
package storeproto;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import proto.DocumentsTargetProto;
import proto.QueryTargetProto;

public class TargetProto {
    public int targetId;
    public Timestamp snapshotVersion = Timestamp.getDefaultInstance();
    public Timestamp lastLimboFreeSnapshotVersion = Timestamp.getDefaultInstance();
    /**
     * An unset resume token stays null here, unlike protobuf, which gives ByteString.EMPTY.
     */
    public ByteString resumeToken;
    public long lastListenSequenceNumber;
    public QueryTargetProto query;
    public DocumentsTargetProto documents;

    public int getTargetId() {
        return targetId;
    }

    public Timestamp getSnapshotVersion() {
        return snapshotVersion;
    }

    public Timestamp getLastLimboFreeSnapshotVersion() {
        return lastLimboFreeSnapshotVersion;
    }

    public ByteString getResumeToken() {
        return resumeToken;
    }

    public long getLastListenSequenceNumber() {
        return lastListenSequenceNumber;
    }

    public TargetTypeCase getTargetTypeCase() {
        return query != null ? TargetTypeCase.QUERY : documents != null ? TargetTypeCase.DOCUMENTS : TargetTypeCase.TARGETTYPE_NOT_SET;
    }

    public QueryTargetProto getQuery() {
        return query;
    }

    public DocumentsTargetProto getDocuments() {
        return documents;
    }

    public enum TargetTypeCase {
        QUERY, DOCUMENTS, TARGETTYPE_NOT_SET
    }
}
