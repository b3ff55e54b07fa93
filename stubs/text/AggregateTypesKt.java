// Stand-in for Kotlin's string concatenation helper.
package text;

public final class AggregateTypesKt {
    public static String concat(String a, String b) {
        return a + b;
    }
}
