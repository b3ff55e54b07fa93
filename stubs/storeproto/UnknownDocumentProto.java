// Stand-in for Firestore's local UnknownDocument proto.
package storeproto;

import com.google.protobuf.Timestamp;

public class UnknownDocumentProto {
    private final String name;
    private final Timestamp version;

    public UnknownDocumentProto(String name, Timestamp version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public Timestamp getVersion() {
        return version;
    }
}
