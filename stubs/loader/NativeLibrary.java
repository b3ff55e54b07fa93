// Stand-in for ReLinker's ZipFileInZipEntry, under the merged class that it stood in.
package loader;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibrary {
    public ZipFile zipFile;
    public ZipEntry entry;

    public NativeLibrary(int kind, boolean unused) {
    }
}
