// Stand-in for Firestore's util.Assert.
package app.dispatch2;

public class Assert {
    public static AssertionError fail(String format, Object... args) {
        throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, args));
    }

    public static void check(String format, boolean condition, Object... args) {
        if (!condition) {
            fail(format, args);
        }
    }
}
