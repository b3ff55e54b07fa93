// Stand-in for Firestore's local MaybeDocument proto.
package storeproto;

import proto.DocumentProto;

public class MaybeDocumentProto {
    public NoDocumentProto noDocument;
    public DocumentProto document;
    public UnknownDocumentProto unknownDocument;
    public boolean hasCommittedMutations;

    public DocumentTypeCase getDocumentTypeCase() {
        return noDocument != null ? DocumentTypeCase.NO_DOCUMENT : document != null ? DocumentTypeCase.DOCUMENT : unknownDocument != null ? DocumentTypeCase.UNKNOWN_DOCUMENT : DocumentTypeCase.DOCUMENTTYPE_NOT_SET;
    }

    /**
     * Gives null when unset, unlike generated protobuf getters, which return the default instance.
     */
    public NoDocumentProto getNoDocument() {
        return noDocument;
    }

    public DocumentProto getDocument() {
        return document;
    }

    public UnknownDocumentProto getUnknownDocument() {
        return unknownDocument;
    }

    public boolean getHasCommittedMutations() {
        return hasCommittedMutations;
    }

    public enum DocumentTypeCase {
        NO_DOCUMENT, DOCUMENT, UNKNOWN_DOCUMENT, DOCUMENTTYPE_NOT_SET
    }
}
