// Stand-in for R8's equality helper for unboxed enums, under the name that DispatchRunnable uses.
package helpers;

public class AggregateTypesKt extends enums.EnumOrdinals {
    public static boolean matches(int value, int other) {
        return same(value, other);
    }
}
