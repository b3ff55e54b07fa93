// Stand-in for Firestore's DocumentKey, under the name that Transaction uses.
package app.model;

public class DocumentKey extends model.DocumentKey {
    public DocumentKey(String path) {
        super(path);
    }
}
