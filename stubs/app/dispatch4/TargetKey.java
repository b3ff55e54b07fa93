// Stand-in for Firestore's DocumentReference: a document held by a target, ordered by key then id.
package app.dispatch4;

import java.util.Comparator;
import model.DocumentKey;

public class TargetKey implements Comparable<TargetKey> {
    public static final Comparator<Object> BY_TARGET = (a, b) -> {
        int byId = Integer.compare(((TargetKey) a).targetId, ((TargetKey) b).targetId);
        return byId != 0 ? byId : ((TargetKey) a).key.compareTo(((TargetKey) b).key);
    };
    public final DocumentKey key;
    public final int targetId;

    public TargetKey(DocumentKey key, int targetId) {
        this.key = key;
        this.targetId = targetId;
    }

    @Override
    public int compareTo(TargetKey other) {
        int byKey = key.compareTo(other.key);
        return byKey != 0 ? byKey : Integer.compare(targetId, other.targetId);
    }
}
