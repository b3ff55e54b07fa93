// Stand-in for the Dagger provider of datatransport's WorkScheduler.
package builders;

public interface SettingsBuilder extends javax.inject.Provider<Object> {
}
