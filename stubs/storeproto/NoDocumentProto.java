// Stand-in for Firestore's local NoDocument proto.
package storeproto;

import com.google.protobuf.Timestamp;

public class NoDocumentProto {
    private final String name;
    private final Timestamp readTime;

    public NoDocumentProto(String name, Timestamp readTime) {
        this.name = name;
        this.readTime = readTime;
    }

    public String getName() {
        return name;
    }

    public Timestamp getReadTime() {
        return readTime;
    }
}
