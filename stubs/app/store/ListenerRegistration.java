// Stand-in for Firestore's ListenerRegistration.
package app.store;

public interface ListenerRegistration extends ListenerHandle {
    void remove();
}
