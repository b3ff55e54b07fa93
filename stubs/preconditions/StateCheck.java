// Stand-in for androidx.core's Preconditions.
package preconditions;

public class StateCheck {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
