// Stand-in for media3's Assertions, under the name PlatformBridge uses.
package mediautil;

public final class Assertions extends d1.a_2 {
    public static <T> T checkStateNotNull(T reference) {
        h(reference != null);
        return reference;
    }

    public static void checkArgument(boolean expression) {
        d(expression);
    }
}
