// Stand-in for androidx.core's Preconditions, under the name that ResourceHolder uses.
package checks;

public class Checks extends StateChecks {
    public static void ensure(String message, boolean state) {
        checkState(message, state);
    }
}
