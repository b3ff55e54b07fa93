// Stand-in for kotlin.Unit as the merged code names it.
package kotlinsupport;

public final class UnitValue extends unit.UnitValue {
}
