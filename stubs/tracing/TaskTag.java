// Stand-in for the Dagger provider of datatransport's SchedulerConfig.
package tracing;

public interface TaskTag extends javax.inject.Provider<Object> {
}
