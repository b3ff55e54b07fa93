// Stand-in for Firestore's util.Assert.hardAssert.
package camera;

public class Checks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
