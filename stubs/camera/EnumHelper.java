// Stand-in for an R8 switch-map helper: the ordinal of a 1-based unboxed enum value.
package camera;

public class EnumHelper {
    public static int ordinal(int value) {
        return value - 1;
    }
}
