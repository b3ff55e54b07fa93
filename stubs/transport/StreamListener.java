// Stand-in for gRPC's ClientStreamListener, as its close is called.
package transport;

import rpc.CloseStatus;
import rpc.HeaderBlock;

public interface StreamListener {
    void closed(CloseStatus status, RpcProgress progress, HeaderBlock trailers);
}
