// Stand-in for gRPC's Metadata.Key: a lower-case name and its marshaller.
package rpc;

import java.util.Locale;

public class HeaderEntry {
    public final String name;
    public final ByteBuffer marshaller;

    public HeaderEntry(String name, ByteBuffer marshaller) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.marshaller = marshaller;
    }
}
