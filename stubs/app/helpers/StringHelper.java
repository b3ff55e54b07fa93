// Stand-in for a merged class: Guava's MoreObjects.ToStringHelper (holder is the last value) and ML Kit's
// TaskQueue (holder is the running thread, release() starts the next task).
package app.helpers;

public class StringHelper {
    public Object holder;

    public void release() {
    }
}
