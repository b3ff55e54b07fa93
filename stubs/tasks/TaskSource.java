// Stand-in for an unidentified provider interface.
package tasks;

public interface TaskSource {
    TaskResult provide(int anchor);

    boolean supportsCapability(int capability);
}
