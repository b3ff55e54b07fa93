// Stand-in for the source of an unidentified job's state.
package jobs;

public class TaskSource {
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
