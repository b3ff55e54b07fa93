// Stand-in for gRPC's Metadata.Key VALID_T_CHARS: the characters a header name may hold.
package rpc;

import java.util.BitSet;

public class HeaderFlags {
    public static final BitSet flags = new BitSet();
}
