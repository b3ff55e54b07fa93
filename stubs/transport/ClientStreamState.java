// Stand-in for gRPC's AbstractClientStream.TransportState.
package transport;

import rpc.CloseStatus;
import rpc.HeaderBlock;

public class ClientStreamState {
    public final StreamListener listener;
    public ClientStreamState(StreamListener listener) {
        this.listener = listener;
    }

    public void closeListener(CloseStatus status, RpcProgress progress, HeaderBlock trailers) {
        listener.closed(status, progress, trailers);
    }
}
