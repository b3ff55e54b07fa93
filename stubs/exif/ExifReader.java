// Stand-in for androidx ExifInterface: reads a JPEG's segments, keeping its Exif block.
package exif;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExifReader {
    public byte[] exif;

    public ExifReader(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        if (in.readUnsignedShort() != 0xFFD8) {
            throw new IOException("Invalid marker");
        }
        int marker;
        while ((marker = in.readUnsignedShort()) != 0xFFDA) {
            byte[] segment = new byte[in.readUnsignedShort() - 2];
            in.readFully(segment);
            // Any APP1 segment counts, whereas ExifInterface also checks for the Exif identifier.
            if (marker == 0xFFE1) {
                exif = segment;
            }
        }
    }
}
