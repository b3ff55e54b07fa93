// Stand-in for Firestore's ListenerRegistration, as the type a listen call returns.
package app.store;

public interface ListenerHandle {
}
