// Stand-in for Firestore's Persistence, under the name that SQLiteOverlayMigrationManager uses.
package maps

typealias OverlayController = persistence.SqlitePersistence
