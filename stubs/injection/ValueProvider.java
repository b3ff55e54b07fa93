// Stand-in for javax.inject.Provider.
package injection;

public interface ValueProvider {
    Object get();
}
