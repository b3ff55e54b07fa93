// Stand-in for the unidentified value that DispatchRunnable hands to a TargetEntry.
package app.dispatch2;

public class PendingTask {
}
