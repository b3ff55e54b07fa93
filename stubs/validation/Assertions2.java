// Stand-in for Guava's Preconditions.checkArgument.
package validation;

import com.google.common.base.Preconditions;

public final class Assertions2 {
    public static void check(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }
}
