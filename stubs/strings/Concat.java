// Stand-in for the string concatenation helper that R8 outlined.
package strings;

public final class Concat {
    public static String build(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
