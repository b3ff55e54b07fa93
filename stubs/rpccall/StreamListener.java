// Stand-in for gRPC's ClientStreamListener.
package rpccall;

import io.grpc.Status;
import rpc.RpcMetadata;

public interface StreamListener {
    void onMessagesAvailable(MessageProducer producer);

    void onClose(Status status, RpcProgress progress, RpcMetadata trailers);

    void onReady();

    void onHeaders(RpcMetadata headers);
}
