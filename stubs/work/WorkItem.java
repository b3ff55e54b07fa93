// Stand-in for Firestore's OverlayMigrationManager.
package work;

public interface WorkItem {
    void run();
}
