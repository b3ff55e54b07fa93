// Stand-in for Firestore's LocalStore.
package persistence;

public class LocalCache {
    public final SqlitePersistence persistence;

    public LocalCache(SqlitePersistence persistence) {
        this.persistence = persistence;
    }
}
