// Stand-in for gRPC's AbstractClientStream.TransportState: closes its listener once.
package transport;

import rpc.CloseStatus;
import rpc.HeaderBlock;

public class ClientStreamState {
    public final StreamListener listener;
    public boolean listenerClosed;

    public ClientStreamState(StreamListener listener) {
        this.listener = listener;
    }

    public void closeListener(CloseStatus status, RpcProgress progress, HeaderBlock trailers) {
        if (!listenerClosed) {
            listenerClosed = true;
            listener.closed(status, progress, trailers);
        }
    }
}
