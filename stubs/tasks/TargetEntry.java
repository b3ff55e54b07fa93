// Stand-in for the unidentified consumer of DispatchRunnable's cases 3 and 6.
package tasks;

public interface TargetEntry {
    void handle(Object value);
}
