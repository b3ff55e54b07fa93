// Stand-in for emoji2's MetadataListReader.read: finds the emoji metadata ("Emji") in the font's meta table.
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MetadataParser {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    public static ByteBuffer parse(ByteBuffer font) throws IOException {
        ByteBuffer b = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        b.position(4);
        int tables = b.getShort() & 0xffff;
        b.position(12);
        int meta = -1;
        for (int i = 0; i < tables; i++) {
            int tag = b.getInt();
            b.getInt();
            int offset = b.getInt();
            b.getInt();
            if (tag == META) {
                meta = offset;
            }
        }
        if (meta >= 0) {
            b.position(meta + 12);
            int maps = b.getInt();
            for (int i = 0; i < maps; i++) {
                int tag = b.getInt();
                int offset = b.getInt();
                int length = b.getInt();
                if (tag == EMJI) {
                    b.position(meta + offset);
                    ByteBuffer list = b.slice();
                    list.limit(length);
                    return list;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
