// Stand-in for gRPC's AbstractClientStream.TransportState.
package transport;

import io.grpc.Status;
import rpc.HeaderBlock;

public class ClientStreamState {
    public final StreamListener listener;
    public ClientStreamState(StreamListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike gRPC, repeat calls all reach the listener.
     */
    public void closeListener(Status status, RpcProgress progress, HeaderBlock trailers) {
        listener.closed(status, progress, trailers);
    }
}
