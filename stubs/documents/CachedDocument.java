// Stand-in for Firestore's MutableDocument.
package documents;

public class CachedDocument {
    public enum Type { INVALID, FOUND_DOCUMENT, NO_DOCUMENT }

    public final Type type;

    public CachedDocument(Type type) {
        this.type = type;
    }

    public boolean exists() {
        return type == Type.FOUND_DOCUMENT;
    }

    public boolean isFromCache() {
        return type == Type.NO_DOCUMENT;
    }
}
