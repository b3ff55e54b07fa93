// Stand-in for gRPC's RetriableStream: whether the close was reported, and the master listener.
package transport;

public class ForwardingListener {
    public boolean closeReported;
    public final StreamListener delegate;

    public ForwardingListener(StreamListener delegate) {
        this.delegate = delegate;
    }
}
