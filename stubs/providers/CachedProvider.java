// Stand-in for the Dagger provider of datatransport's EventStore.
package providers;

public interface CachedProvider extends javax.inject.Provider<Object> {
}
