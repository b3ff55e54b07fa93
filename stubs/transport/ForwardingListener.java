// Stand-in for gRPC's RetriableStream.
package transport;

public class ForwardingListener {
    public boolean closeReported;
    public final StreamListener delegate;

    public ForwardingListener(StreamListener delegate) {
        this.delegate = delegate;
    }
}
