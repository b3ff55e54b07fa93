// Stand-in for Firestore's DocumentKey.
package app.model;

public class DocumentKey extends model.DocumentKey {
    public DocumentKey(String path) {
        super(path);
    }
}
