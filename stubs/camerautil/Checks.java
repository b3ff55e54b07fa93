// Stand-in for Firestore's Assert.hardAssert.
package camerautil;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            // Firestore's hardAssert throws AssertionError here, not IllegalStateException.
            throw new IllegalStateException("INTERNAL ASSERTION FAILED: " + message);
        }
    }
}
