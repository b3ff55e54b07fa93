// Stand-in for CameraX's Exif.
package support;

import exif.ExifReader;

public class ExifData {
    public final ExifReader reader;

    public ExifData(ExifReader reader) {
        this.reader = reader;
    }
}
