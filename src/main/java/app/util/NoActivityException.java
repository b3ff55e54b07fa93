/*
 * Unchecked error with code NO_ACTIVITY, for a URL launch without an activity.
 */
package app.util;

public final class NoActivityException extends RuntimeException {
    public final String code = "NO_ACTIVITY";

    public NoActivityException() {
        super("Launching a URL requires a foreground activity.");
    }
}
