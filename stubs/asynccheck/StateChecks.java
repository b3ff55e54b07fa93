// Stand-in for androidx.core's Preconditions.checkState.
package asynccheck;

public final class StateChecks extends preconditions.StateCheck {
    public static void check(Object message, boolean condition) {
        checkState(String.valueOf(message), condition);
    }
}
