// Stand-in for Firestore's local NoDocument proto.
package storeproto;

import com.google.protobuf.C0_2;

public class NoDocumentProto {
    private final String name;
    private final C0_2 readTime;

    public NoDocumentProto(String name, C0_2 readTime) {
        this.name = name;
        this.readTime = readTime;
    }

    public String getName() {
        return name;
    }

    public C0_2 getReadTime() {
        return readTime;
    }
}
