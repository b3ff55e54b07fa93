// Stand-in for Guava's Preconditions.checkArgument.
package validation;

public final class Assertions2 {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
