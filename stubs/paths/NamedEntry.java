// Stand-in for okio's Path.
package paths;

public final class NamedEntry {
    public final String path;

    public NamedEntry(String path) {
        this.path = path;
    }

    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
