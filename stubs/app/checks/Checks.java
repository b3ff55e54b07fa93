// Stand-in for AndroidX's Preconditions.
package app.checks;

public final class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
