// Stand-in for Firestore's TargetData.
package app.dispatch4;

public class TargetState {
    public final Object target;
    public final int targetId;

    public TargetState(Object target, int targetId) {
        this.target = target;
        this.targetId = targetId;
    }
}
