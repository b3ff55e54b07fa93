// Stand-in for the status of an unidentified cancellable job handle.
package jobs;

public class TaskStatus {
    public boolean completed;
    public boolean cancelled;
}
