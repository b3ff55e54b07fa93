// Stand-in for gRPC's Metadata: header names and values as ASCII bytes, in order.
package rpc;

import java.nio.charset.StandardCharsets;

public class HeaderBlock {
    public static final ByteBuffer type = new ByteBuffer();
    public final int count;
    private final String[] namesAndValues;

    public HeaderBlock(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
        count = namesAndValues.length / 2;
    }

    public byte[] bytesAt(int i) {
        return namesAndValues[2 * i].getBytes(StandardCharsets.US_ASCII);
    }

    public Object lookup(HeaderEntry key) {
        Object value = null;
        for (int i = 0; i < count; i++) {
            if (namesAndValues[2 * i].equalsIgnoreCase(key.name)) {
                value = key.marshaller.parse(namesAndValues[2 * i + 1].getBytes(StandardCharsets.US_ASCII));
            }
        }
        return value;
    }
}
