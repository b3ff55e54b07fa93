// Stand-in for gRPC's ClientStreamListener, as its close is called.
package transport;

import io.grpc.Status;
import rpc.HeaderBlock;

public interface StreamListener {
    void closed(Status status, RpcProgress progress, HeaderBlock trailers);
}
