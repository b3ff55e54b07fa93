// Stand-in for androidx.core's Preconditions, under the name that DispatchRunnable uses.
package checks;

public class StateChecks extends preconditions.StateCheck {
}
