// Stand-in for Kotlin's StringsKt.regionMatches.
package textutil;

public final class Strings {
    public static boolean regionMatches(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
