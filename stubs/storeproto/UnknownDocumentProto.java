// Stand-in for Firestore's local UnknownDocument proto.
package storeproto;

import com.google.protobuf.C0_2;

public class UnknownDocumentProto {
    private final String name;
    private final C0_2 version;

    public UnknownDocumentProto(String name, C0_2 version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public C0_2 getVersion() {
        return version;
    }
}
