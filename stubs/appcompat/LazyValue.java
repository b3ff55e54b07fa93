// Stand-in for the Dagger provider of datatransport's Uploader.
package appcompat;

public interface LazyValue extends javax.inject.Provider<Object> {
}
