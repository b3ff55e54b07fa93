// Stand-in for Firestore's local WriteBatch proto.
package storeproto;

import com.google.protobuf.Timestamp;
import java.util.List;
import proto.WriteProto;

public class WriteBatchProto {
    private final int batchId;
    private final Timestamp localWriteTime;
    private final List<WriteProto> baseWrites;
    private final List<WriteProto> writes;

    public WriteBatchProto(int batchId, Timestamp localWriteTime, List<WriteProto> baseWrites, List<WriteProto> writes) {
        this.batchId = batchId;
        this.localWriteTime = localWriteTime;
        this.baseWrites = baseWrites;
        this.writes = writes;
    }

    public int getBatchId() {
        return batchId;
    }

    public Timestamp getLocalWriteTime() {
        return localWriteTime;
    }

    public int getBaseWritesCount() {
        return baseWrites.size();
    }

    public WriteProto getBaseWrites(int index) {
        return baseWrites.get(index);
    }

    public int getWritesCount() {
        return writes.size();
    }

    public WriteProto getWrites(int index) {
        return writes.get(index);
    }
}
