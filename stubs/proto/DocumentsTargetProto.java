// Stand-in for Firestore's Target.DocumentsTarget proto.
package proto;

import java.util.List;

public class DocumentsTargetProto {
    private final List<String> documents;

    public DocumentsTargetProto(List<String> documents) {
        this.documents = documents;
    }

    public int getDocumentsCount() {
        return documents.size();
    }

    /**
     * Always gives element 0; the proto's accessor for documents takes an index.
     */
    public String getDocument() {
        return documents.get(0);
    }
}
