// Stand-in for Firestore's SQLiteOverlayMigrationManager.
package migrations;

public class SchemaUpgrade {
    public final Object persistence;

    public SchemaUpgrade(Object persistence) {
        this.persistence = persistence;
    }
}
