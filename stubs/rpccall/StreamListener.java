// Stand-in for gRPC's ClientStreamListener.
package rpccall;

import rpc.RpcMetadata;
import rpc.RpcStatus;

public interface StreamListener {
    void onMessagesAvailable(MessageProducer producer);

    void onClose(RpcStatus status, RpcProgress progress, RpcMetadata trailers);

    void onReady();

    void onHeaders(RpcMetadata headers);
}
