package app.support;

/** String joins that the compiler lifted out of the plugins' code. */
public final class StringConcat {
    public static String join(String first, String second, String third) {
        // A null argument appears as the text "null", per Java concatenation.
        return first + second + third;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
