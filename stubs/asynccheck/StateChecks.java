// Stand-in for androidx.core's Preconditions.checkState.
package asynccheck;

public final class StateChecks {
    public static void check(Object message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
