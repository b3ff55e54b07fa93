// Stand-in for the string concatenation helper that R8 outlined.
package recorder;

public final class Texts {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
