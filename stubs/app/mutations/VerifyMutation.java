// Stand-in for Firestore's VerifyMutation: value is the data read (null: absent).
package app.mutations;

import app.model.DocumentKey;
import java.util.Map;

public class VerifyMutation extends Mutation {
    public VerifyMutation(DocumentKey key, Map<String, Object> precondition) {
        super(key, precondition);
    }
}
