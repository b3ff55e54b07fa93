// Stand-in for gRPC's ClientStreamListener.
package rpccall;

import io.grpc.Status;
import io.grpc.Metadata;

public interface StreamListener {
    void onMessagesAvailable(MessageProducer producer);

    void onClose(Status status, RpcProgress progress, Metadata trailers);

    void onReady();

    void onHeaders(Metadata headers);
}
