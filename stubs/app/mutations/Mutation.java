// Stand-in for Firestore's Mutation: a set, or a delete when value is null.
package app.mutations;

import app.model.DocumentKey;
import java.util.Map;

public class Mutation {
    public final DocumentKey key;
    public final Map<String, Object> value;

    public Mutation(DocumentKey key, Map<String, Object> value) {
        this.key = key;
        this.value = value;
    }
}
