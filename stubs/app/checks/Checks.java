// Stand-in for AndroidX's Preconditions.
package app.checks;

public final class Checks extends preconditions.StateCheck {
}
