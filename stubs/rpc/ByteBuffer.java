// Stand-in for gRPC's Metadata.ASCII_STRING_MARSHALLER.
package rpc;

import java.nio.charset.StandardCharsets;

public class ByteBuffer {
    public Object parse(byte[] serialized) {
        return new String(serialized, StandardCharsets.US_ASCII);
    }
}
