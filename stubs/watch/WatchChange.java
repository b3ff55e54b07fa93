// Stand-in for Firestore's BundleMetadata, kept by its bundle id.
package watch;

public class WatchChange {
    public final String bundleId;

    public WatchChange(String bundleId) {
        this.bundleId = bundleId;
    }
}
