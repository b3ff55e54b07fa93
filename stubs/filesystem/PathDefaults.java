// Stand-in for okio's ResourceFileSystem ROOT.
package filesystem;

import paths.NamedEntry;

public final class PathDefaults {
    public static final NamedEntry root = new NamedEntry("/");
}
