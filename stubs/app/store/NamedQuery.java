// Stand-in for Firestore's Query, as a listen target.
package app.store;

public interface NamedQuery extends ListenTarget {
}
