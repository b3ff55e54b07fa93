// Stand-in for Firestore's VerifyMutation: the document must still be as it was read (null: absent).
package app.mutations;

import app.model.DocumentKey;
import java.util.Map;

public class VerifyMutation extends Mutation {
    public final Map<String, Object> precondition;

    public VerifyMutation(DocumentKey key, Map<String, Object> precondition) {
        super(key, null);
        this.precondition = precondition;
    }
}
