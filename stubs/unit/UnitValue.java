// Stand-in for Kotlin's Unit.
package unit;

import kotlin.Unit;

public class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
