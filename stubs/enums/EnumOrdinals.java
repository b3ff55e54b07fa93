// Stand-in for R8's helpers for unboxed enums.
package enums;

public class EnumOrdinals {
    public static boolean same(int value, int other) {
        return value == other;
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
