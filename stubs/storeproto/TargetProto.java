// Stand-in for Firestore's local Target proto.
package storeproto;

import com.google.protobuf.C0_2;
import com.google.protobuf.ByteString;
import proto.DocumentsTargetProto;
import proto.QueryTargetProto;

public class TargetProto {
    public int targetId;
    public C0_2 snapshotVersion = new C0_2(0, 0);
    public C0_2 lastLimboFreeSnapshotVersion = new C0_2(0, 0);
    public ByteString resumeToken;
    public long lastListenSequenceNumber;
    public QueryTargetProto query;
    public DocumentsTargetProto documents;

    public int getTargetId() {
        return targetId;
    }

    public C0_2 getSnapshotVersion() {
        return snapshotVersion;
    }

    public C0_2 getLastLimboFreeSnapshotVersion() {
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
